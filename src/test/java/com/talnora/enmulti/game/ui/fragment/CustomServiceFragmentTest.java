/*
 * Checks the customer-service question page of EfunPlatformMainActivity, opened as menu page 2
 * through LoginFragmentTest.open. A stub account, games, servers and a role are registered so that
 * the page's game, server and role choices fill themselves from the codes held in
 * GameToPlatformParamsSaveUtil. A submitted question must reach PlatformAccountStub.QUESTIONS with
 * those codes. A question with no title must be refused without adding an entry.
 */
package com.talnora.enmulti.game.ui.fragment;

import static com.talnora.enmulti.game.ui.fragment.LoginFragmentTest.open;
import static com.talnora.enmulti.game.ui.fragment.LoginFragmentTest.str;
import static com.talnora.enmulti.game.ui.fragment.LoginFragmentTest.view;
import static com.talnora.enmulti.game.ui.fragment.LoginFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.talnora.enmulti.game.EfunPlatformMainActivity;
import com.talnora.enmulti.game.ui.widget.base.BaseChoiceItemView;
import com.talnora.enmulti.game.ui.widget.base.BaseEditTextView;
import com.talnora.enmulti.game.ui.widget.base.BaseMultiButtonView;
import com.talnora.enmulti.game.utils.GameToPlatformParamsSaveUtil;
import com.talnora.enmulti.game.utils.LoginInfoSaveUtil;
import com.talnora.stub.PlatformAccountStub;
import com.talnora.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceFragmentTest {

	@Test
	public void questionWithAllChoicesReachesServerAndOneWithoutTitleIsRefused() throws Exception {
		StubServer.start();
		String uid = PlatformAccountStub.addAccount("cs_user", "pw", "cs@mail.test");
		LoginInfoSaveUtil.getInstanse().setUid(uid);
		GameToPlatformParamsSaveUtil game = GameToPlatformParamsSaveUtil.getInstanse();
		game.setGameCode("tfm");
		game.setServerCode("s2");
		game.setRoleId("r7");
		// Two games under "33" and two servers under "tfm" force the page to pick the entries that
		// match gameCode "tfm" and serverCode "s2", not simply the first one listed.
		PlatformAccountStub.addGame("33", "other", "Other game");
		PlatformAccountStub.addGame("33", "tfm", "Transformers");
		PlatformAccountStub.addServer("tfm", "s1", "Server 1");
		PlatformAccountStub.addServer("tfm", "s2", "Server 2");
		PlatformAccountStub.addRole(uid, "tfm", "s2", "r7", "Optimus");
		EfunPlatformMainActivity a = open(2);
		BaseChoiceItemView role = view(a, "content_choice_role_question_type");
		// The choices load from the stub asynchronously. The role text is polled until it reads
		// "Optimus", and after that the game and server text are read directly.
		waitFor(() -> "Optimus".equals(role.getContentTV().getText().toString()));
		assertEquals("Transformers", ((BaseChoiceItemView) view(a, "content_choice_game_question_type")).getContentTV().getText().toString());
		assertEquals("Server 2", ((BaseChoiceItemView) view(a, "content_choice_service_question_type")).getContentTV().getText().toString());

		((BaseChoiceItemView) view(a, "content_login_question_type")).getContentTV().performClick();
		// Choosing item 1 of the question-type dialog is expected to end up as questionType "2" in
		// the stored question.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((BaseEditTextView) view(a, "content_title")).getEditText().setText("Cannot pay");
		((BaseEditTextView) view(a, "content_body")).getEditText().setText("The shop fails");
		View submit = ((BaseMultiButtonView) view(a, "bottom_button")).getButtons()[0];
		// The list is static and shared, so its size is recorded here and the new question is read
		// at index before.
		int before = PlatformAccountStub.QUESTIONS.size();
		submit.performClick();
		waitFor(() -> str("en_multi_toast_submit_advice_success").equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> q = PlatformAccountStub.QUESTIONS.get(before);
		// A single joined string checks six stored fields at once: uid, title, question type,
		// game, server and role.
		assertEquals(uid + " Cannot pay 2 tfm s2 r7", q.get("uid") + " " + q.get("title") + " " + q.get("questionType") + " "
				+ q.get("gameCode") + " " + q.get("serverCode") + " " + q.get("roleId"));
		// A successful submit clears the title field, which is why the next attempt has no title.
		assertEquals("", ((BaseEditTextView) view(a, "content_title")).getEditText().getText().toString());

		// 无标题：不提交
		((BaseEditTextView) view(a, "content_body")).getEditText().setText("Again");
		submit.performClick();
		assertEquals(str("en_multi_toast_empty_title"), ShadowToast.getTextOfLatestToast());
		// The size is still before + 1, so the untitled question was refused without any request
		// reaching the stub.
		assertEquals(before + 1, PlatformAccountStub.QUESTIONS.size());
	}
}
