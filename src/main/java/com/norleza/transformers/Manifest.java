package com.norleza.transformers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "tw.mobage.g22000027.permission.C2D_MESSAGE";
    }
}
