/*
 * Plain bean for one question: id, title, answer text, and a flag that starts false, so the answer
 * starts collapsed. The setters store values as given, with no checks.
 */
package com.prilabex.app.model;

/**
 * 耳机常见问题
 */
public class AnswerBean {
	private String answerId;
	private String answerTitle;
	private String answer;
	/** 是否展开答案 */
	private boolean show;

	public String getAnswerId() {
		return answerId;
	}

	public void setAnswerId(String answerId) {
		this.answerId = answerId;
	}

	public String getAnswerTitle() {
		return answerTitle;
	}

	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
