package com.talnora.enmulti.game.http.response.bean;

/**
 * 攻略，与新闻同样的字段
 */
public class RespRaidersBean extends RespNewsBean {
}
