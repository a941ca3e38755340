/*
 * A Swing toolbar that gives itself an etched border on construction and logs constructor entry
 * and exit.
 */
package helloagain.kanday;

import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;

public class KandayToolBar extends JToolBar {
	private static final String MYCLASS = KandayToolBar.class.getName();

	// コンストラクタ
	public KandayToolBar() {
		logger.entering(MYCLASS, "KandayToolBar");
		
		this.setBorder(BorderFactory.createEtchedBorder());
		logger.exiting(MYCLASS, "KandayToolBar");
	}
		
	/**
	 * MYCLASS is declared earlier, so static initialization sets it before this logger is named.
	 */
	private static Logger logger = Logger.getLogger(MYCLASS);
}
