package com.mieshi.engineserver.gm.newfeedback;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's feedback manager; only its log is used here.
 */
public class NewFeedbackManager {

	public static Log logger = LogFactory.getLog(NewFeedbackManager.class);
}
