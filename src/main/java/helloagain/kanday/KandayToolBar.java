package helloagain.kanday;

import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;

public class KandayToolBar extends JToolBar {
	private static final String MYCLASS = (KandayToolBar.cachedClass != null
			? KandayToolBar.cachedClass
			: (cachedClass = classForName("helloagain.kanday.KandayToolBar"))).getName();

	static Class classForName(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException x) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// 検査例外を宣言せずにそのまま再スローする
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	// コンストラクタ
	public KandayToolBar() {
		logger.entering(MYCLASS, "KandayToolBar");
		
		this.setBorder(BorderFactory.createEtchedBorder());
		logger.exiting(MYCLASS, "KandayToolBar");
	}
		
	private static Logger logger = Logger.getLogger(KandayToolBar.MYCLASS);
	static Class cachedClass;
}
