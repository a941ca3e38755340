/*
 * Builds the application's settings once per instance in three layers. Fixed defaults passed to
 * the read helpers come first. Values from the helloagain.kanday.KandayResource bundle override
 * them. Then the per-user Preferences node that load() reads overrides the frame size, frame
 * position and the two message colors. Menu, About and dialog strings come only from the bundle or
 * the defaults and have no setters. The geometry and color setters change memory only; save()
 * writes those same six values back to the user node and flushes them, and the next construction
 * picks them up through load().
 */
package helloagain.kanday;

import java.awt.Color;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * 設定情報をリソースバンドルまたはユーザー設定データからロードするクラスです.
 */
public class KandayPreferences
{
	/* 設定データのキー文字列 */
	private static final String KEY_FRAME_TITLE
		= "frame.title";
	/**
	 * Each key names an entry in the resource bundle. The width, height, position and two color
	 * keys are also reused verbatim as entry names in the user Preferences node, so renaming one
	 * leaves any values users already saved unread.
	 */
	private static final String KEY_FRAME_WIDTH
		= "frame.width";
	private static final String KEY_FRAME_HEIGHT
		= "frame.height";	
	private static final String KEY_FRAME_POSITION_X
		= "frame.position_x";
	private static final String KEY_FRAME_POSITION_Y
		= "frame.position_y";
	private static final String KEY_KANDAY_MESSAGE
		= "kanday.message";
	private static final String KEY_MENU_FILE
		= "menu.file";
	private static final String KEY_MENU_HELP
		= "menu.help";
	private static final String KEY_MENU_EXIT
		= "menu.exit";
	private static final String KEY_MENU_EXIT_DESCRIPTION
		= "menu.exit.description";
	private static final String KEY_MENU_ABOUT
		= "menu.about";
	private static final String KEY_MENU_ABOUT_DESCRIPTION
		= "menu.about.description";
	private static final String	KEY_MENU_PREFERENCES
		= "menu.preferences";
	private static final String KEY_MENU_PREFERENCES_DESCRIPTION
		= "menu.preferences.description";
	private static final String KEY_ABOUT_DESCRIPTION
		= "about.description";
	private static final String KEY_ABOUT_VERSION
		= "about.version";
	private static final String KEY_ABOUT_COPYRIGHT
		= "about.copyright";
	/**
	 * In the bundle a color is text that Color.decode accepts, such as "#C0C0C0". In the user node
	 * the same key holds the integer from Color.getRGB, so the two stores keep different formats
	 * under one name.
	 */
	private static final String KEY_MESSAGE_FOREGROUND_COLOR
		= "message.foreground.color";
	private static final String KEY_MESSAGE_BACKGROUND_COLOR
		= "message.background.color";

	/* preferences dialog keys */
	private static final String KEY_PREFERENCES_DIALOG_TITLE
		= "preferences.dialog.title";
	private static final String KEY_PREFERENCES_DIALOG_FGLABEL_TEXT
		= "preferences.dialog.fglabel.text";
	private static final String KEY_PREFERENCES_DIALOG_BGLABEL_TEXT
		= "preferences.dialog.bglabel.text";
	private static final String KEY_PREFERENCES_DIALOG_CHANGEBUTTON_TEXT
		= "preferences.dialog.changebutton.text";
	private static final String KEY_PREFERENCES_DIALOG_APPLYBUTTON_TEXT
		= "preferences.dialog.applybutton.text";
	private static final String KEY_PREFERENCES_DIALOG_CANCELBUTTON_TEXT
		= "preferences.dialog.cancelbutton.text";
	private static final String KEY_PREFERENCES_DIALOG_FGCOLORCHOOSER_TITLE
		= "preferences.dialog.fgcolorchooser.title";
	private static final String KEY_PREFERENCES_DIALOG_BGCOLORCHOOSER_TITLE
		= "preferences.dialog.bgcolorchooser.title";

	  

	/* プロパティデータのバンドル */
	private ResourceBundle resource;

	/* 設定データのフィールド */
	private String	frameTitle;
	private int		frameWidth;
	private int		frameHeight;
	private int		framePositionX;
	private int		framePositionY;
	private String	message;
	private String	menuFile;
	private String	menuHelp;
	private String	menuExit;
	private String	menuExitDescription;
	private String	menuAbout;
	private String	menuAboutDescription;
	private String	menuPreferences;
	private String	menuPreferencesDescription;
	private String	aboutDescription;
	private String	aboutVersion;	
	private String	aboutCopyright;
	private Color	messageForegroundColor;
	private Color	messageBackgroundColor;

	private String preferencesDialogTitle;
	private String preferencesDialogFglabelText;	
	private String preferencesDialogBglabelText;
	private String preferencesDialogChangebuttonText;
	private String preferencesDialogApplybuttonText;
	private String preferencesDialogCancelbuttonText;
	private String preferencesDialogFgcolorchooserTitle;
	private String preferencesDialogBgcolorchooserTitle;

    /**
     * コンストラクタ
     */
    public KandayPreferences()
    {
    	logger.entering(MYCLASS, "KandayPreferences");

    	// getBundle picks the variant of this base name for the default locale. If no variant at
    	// all exists it throws MissingResourceException and construction fails, because the read
    	// helpers only cover a key missing from a bundle that was found.
    	resource = ResourceBundle.getBundle("helloagain.kanday.KandayResource");

        frameTitle = readString(KEY_FRAME_TITLE, "KANDAY");
        // A missing key, or text that is not a plain decimal integer, falls back to the literal:
        // "640" gives 640, while "640px" or an absent frame.width gives 320.
        frameWidth = readInt(KEY_FRAME_WIDTH, 320);
        frameHeight = readInt(KEY_FRAME_HEIGHT, 200);
        framePositionX = readInt(KEY_FRAME_POSITION_X, 352);
        framePositionY = readInt(KEY_FRAME_POSITION_Y, 284);
        message = readString(KEY_KANDAY_MESSAGE, "Hello world, again!");
        menuFile = readString(KEY_MENU_FILE, "File");
        menuHelp = readString(KEY_MENU_HELP, "Help");
        menuExit = readString(KEY_MENU_EXIT, "Exit");
        menuExitDescription = readString(KEY_MENU_EXIT_DESCRIPTION, "Exit this program");        
        menuAbout = readString(KEY_MENU_ABOUT, "About");
        menuAboutDescription = readString(KEY_MENU_ABOUT_DESCRIPTION, "About this program");
        menuPreferences = readString(KEY_MENU_PREFERENCES, "Preferences");
        menuPreferencesDescription = readString(KEY_MENU_PREFERENCES_DESCRIPTION, "Edit preferences");
        // Both colors must be non-null before load() runs, because load() calls getRGB on them.
        // readColor ensures this by returning either a decoded color or the non-null default given
        // here.
        messageBackgroundColor = readColor(KEY_MESSAGE_BACKGROUND_COLOR, Color.LIGHT_GRAY);
        messageForegroundColor = readColor(KEY_MESSAGE_FOREGROUND_COLOR, Color.DARK_GRAY);
        aboutDescription = readString(KEY_ABOUT_DESCRIPTION, "Desktop example program by 'Hello Again' project");
        // The version text is the bundle value followed by the package's manifest implementation
        // version in parentheses. When the class is loaded without that manifest attribute the
        // version is null, and the result reads like "Version: Souchong(null)".
        aboutVersion = new StringBuffer().append(readString(KEY_ABOUT_VERSION, "Version: Souchong")).append("(")
        	.append(this.getClass().getPackage().getImplementationVersion()).append(")").toString();
        aboutCopyright = readString(KEY_ABOUT_COPYRIGHT, "(C) EXAMPLE,Author");

        /* パネル */
        preferencesDialogTitle = readString(KEY_PREFERENCES_DIALOG_TITLE, "Preferences");
		preferencesDialogFglabelText = readString(KEY_PREFERENCES_DIALOG_FGLABEL_TEXT, "Foreground Color:");
		preferencesDialogBglabelText = readString(KEY_PREFERENCES_DIALOG_BGLABEL_TEXT, "Background Color:");
		preferencesDialogChangebuttonText = readString(KEY_PREFERENCES_DIALOG_CHANGEBUTTON_TEXT, "Change");
		preferencesDialogApplybuttonText = readString(KEY_PREFERENCES_DIALOG_APPLYBUTTON_TEXT, "Apply");
		preferencesDialogCancelbuttonText = readString(KEY_PREFERENCES_DIALOG_CANCELBUTTON_TEXT, "Cancel");
		preferencesDialogFgcolorchooserTitle = readString(KEY_PREFERENCES_DIALOG_FGCOLORCHOOSER_TITLE, "Select Foreground Color");
		preferencesDialogBgcolorchooserTitle = readString(KEY_PREFERENCES_DIALOG_BGCOLORCHOOSER_TITLE, "Select Background Color");

        // toString covers only the title, geometry and message. Comparing this line with the one
        // after load() shows which geometry values user preferences replaced; color changes appear
        // in neither.
        logger.config("values from resources:" + this.toString());


        // ユーザー設定をロードします.
        load();

        logger.config("values from user preferences:" + this.toString());

        logger.exiting(MYCLASS, "KandayPreferences");
    }

    /**
     * 設定データを文字列表現で返します.
     */
    public String toString()
    {
    	return new StringBuffer()
    		.append("helloagain.kanday.KandayPreferences[")
    		
    		.append("frameTitle=")
    		.append(frameTitle)
    		
    		.append(",frameWidth=")
    		.append(frameWidth)
    		
    		.append(",frameHeight=")
    		.append(frameHeight)

    		.append(",framePositionX=")
    		.append(framePositionX)
    		
    		.append(",framePositionY=")
    		.append(framePositionY)

    		.append(",message=")
    		.append(message)

    		.append("]")
    		.toString();
    }

    /**
     * 整数型で指定されたキーのデータを取得します.
     * 指定されたキーのデータが存在しない場合には，第二引数で指定された値を返します.
     */
    private final int readInt(String aKey, int aDefault)
    {
    	// The FINER entry and exit records box their arguments, so they are built only when that
    	// level is enabled; every read helper uses the same guard.
    	if (logger.isLoggable(Level.FINER)) logger.entering(MYCLASS, "readInt", new Object[]{aKey, new Integer(aDefault)});
    	
    	int value = 0;
    	
    	try
    	{
    		String param = resource.getString(aKey);
    		// parseInt accepts only an optional sign and decimal digits with no surrounding
    		// spaces, so a bundle value such as " 320" or "0x140" is rejected here.
    		value = Integer.parseInt(param);
    	}
    	catch(MissingResourceException e)
    	{
    		// Both failures are logged at FINE and handled the same way, so a malformed number is
    		// as quiet as a missing key, unlike in readColor.
    		logger.fine("readInt catching exception:" + e);
    		value = aDefault;
    	}
    	catch(NumberFormatException e)
    	{
    		logger.fine("readInt catching exception:" + e);
    		value = aDefault;
    	}

    	if (logger.isLoggable(Level.FINER)) logger.exiting(MYCLASS, "readInt", new Integer(value));

    	return value;
    }

    /**
     * 文字列型で指定されたキーのデータ値を取得します.
     */
    private final String readString(String aKey, String aDefault)
    {
    	if (logger.isLoggable(Level.FINER)) logger.entering(MYCLASS, "readString", new Object[]{aKey, aDefault});
    	
    	String param = null;

    	try
    	{
    		// Only a missing key falls back, and it does so silently; any text present in the
    		// bundle is returned as-is, without trimming or validation.
    		param = resource.getString(aKey);
    	}
    	catch(MissingResourceException e)
    	{
    		param = aDefault;
    	}

    	if (logger.isLoggable(Level.FINER)) logger.exiting(MYCLASS, "readString", param);

    	return param;
    }

    /**
     * 色データを取得します.
     */
    private final Color readColor(String aKey, Color aDefault)
    {
    	if (logger.isLoggable(Level.FINER)) logger.entering(MYCLASS, "readColor", new Object[]{aKey, aDefault});
    	
    	Color param = null;
    	
    	try
    	{
    		// Color.decode parses the text with Integer.decode, so decimal, "#" or "0x" hex, and
    		// leading-zero octal all work. The result is always fully opaque; "#FF0000" yields
    		// pure red.
    		param = Color.decode(resource.getString(aKey));
    	}
    	catch(MissingResourceException e)
    	{
    		param = aDefault;
    		// Unlike the string and integer helpers, this helper reports a missing or unparsable
    		// color at WARNING level.
    		logger.warning("not found from resources for key:" + aKey);
    	}
    	catch(NumberFormatException e)
    	{
    		param = aDefault;
    		logger.warning("parsing error from resources for key:" + aKey);
    	}

    	if (logger.isLoggable(Level.FINER)) logger.exiting(MYCLASS, "readColor", param);
    	
    	return param;
    }

    /**
     * フレームタイトルを返します.
     */
    public String getFrameTitle()
    {
        return this.frameTitle;
    }

	/**
	 * フレームの幅を取得します.
	 */
	public int getFrameWidth()
	{
		return this.frameWidth;
	}
	
	/**
	 * フレームの幅を設定します.
	 */
	public void setFrameWidth(int aWidth)
	{
		// Like the other geometry and color setters, this changes only the in-memory value; it
		// reaches the user node only when save() runs.
		this.frameWidth = aWidth;
	}

	/**
	 * フレームの高さを取得します.
	 */
	public int getFrameHeight()
	{
		return this.frameHeight;
	}

	/**
	 * フレームの高さを設定します.
	 */
	public void setFrameHeight(int aHeight)
	{
		this.frameHeight = aHeight;
	}
	
	/**
	 * フレームの座標Ｘ値を取得します.
	 */
	public int getFramePositionX()
	{
		return this.framePositionX;
	}

	/**
	 * フレームの座標Ｘ値を設定します.
	 */
	public void setFramePositionX(int aX)
	{
		this.framePositionX = aX;
	}

	/**
	 * フレームの座標Ｙ値を取得します.
	 */
	public int getFramePositionY()
	{
		return this.framePositionY;
	}

	/**
	 * フレームの座標Ｙ値を設定します.
	 */
	public void setFramePositionY(int aY)
	{
		this.framePositionY = aY;
	}

    /**
     * キャンバスに描画するメッセージを返します.
     */
    public String getMessage()
    {
        return this.message;
    }

	/**
	 * FILEメニュー名を取得します.
	 */
	public String getMenuFile()
	{
		return this.menuFile;
	}

	/**
	 * HELPメニュー名を取得します.
	 */
	public String getMenuHelp()
	{
		return this.menuHelp;
	}

	/**
	 * EXITメニュー名を取得します.
	 */
	public String getMenuExit()
	{
		return this.menuExit;
	}
	
	/**
	 * EXITメニュー説明文を取得します.
	 */
	public String getMenuExitDescription()
	{
		return this.menuExitDescription;
	}

	/**
	 * ABOUTメニューを取得します.
	 */
	public String getMenuAbout()
	{
		return this.menuAbout;
	}

	/**
	 * ABOUTメニュー説明文を取得します.
	 */
	public String getMenuAboutDescription()
	{
		return this.menuAboutDescription;
	}

	/**
	 * PREFERENCESメニューを取得します.
	 */
	public String getMenuPreferences()
	{
		return this.menuPreferences;
	}

	/**
	 * PREFERENCESメニュー説明文を取得します.
	 */
	public String getMenuPreferencesDescription()
	{
		return this.menuPreferencesDescription;
	}

	/**
	 * ABOUTダイアログの説明文を取得します.
	 */
	public String getAboutDescription()
	{
		return this.aboutDescription;
	}

	/**
	 * ABOUTダイアログのバージョン文字列を取得します.
	 */
	public String getAboutVersion()
	{
		return this.aboutVersion;
	}

	/**
	 * ABOUTダイアログの著作権文字列を取得します.
	 */
	public String getAboutCopyright()
	{
		return this.aboutCopyright;
	}

	/**
	 * メッセージ背景色を取得します.
	 */
	public Color getMessageBackgroundColor()
	{
		return this.messageBackgroundColor;
	}

	/**
	 * メッセージ背景色を設定します.
	 */
	public void setMessageBackgroundColor(Color aColor)
	{
		// The preferences dialog calls this on Apply; persisting the color still needs a later
		// save().
		this.messageBackgroundColor = aColor;
	}

	/**
	 * メッセージ前景色を取得します.
	 */
	public Color getMessageForegroundColor()
	{
		return this.messageForegroundColor;
	}

	/**
	 * 環境設定ダイアログタイトルを取得します.
	 */
	public String getPreferencesDialogTitle()
	{
		return this.preferencesDialogTitle;
	}

	/**
	 * 環境設定画面の前景色ラベル表示文字列を取得します.
	 */
	public String getPreferencesDialogFglabelText()
	{
		return this.preferencesDialogFglabelText;
	}

	/**
	 * 環境設定の前景色選択ダイアログタイトルを取得します.
	 */
	public String getPreferencesDialogFgcolorchooserTitle()
	{
		return this.preferencesDialogFgcolorchooserTitle;
	}

	/**
	 * 環境設定の背景色選択ダイアログタイトルを取得します.
	 */
	public String getPreferencesDialogBgcolorchooserTitle()
	{
		return this.preferencesDialogBgcolorchooserTitle;
	}
	
	/**
	 * 環境設定画面の背景色ラベル表示文字列を取得します.
	 */
	public String getPreferencesDialogBglabelText()
	{
		return this.preferencesDialogBglabelText;
	}
	
	public String getPreferencesDialogChangebuttonText()
	{
		return this.preferencesDialogChangebuttonText;
	}
	
	public String getPreferencesDialogApplybuttonText()
	{
		return this.preferencesDialogApplybuttonText;
	}
	
	public String getPreferencesDialogCancelbuttonText()
	{
		return this.preferencesDialogCancelbuttonText;
	}

   
	/**
	 * メッセージ前景色を設定します.
	 */
	public void setMessageForegroundColor(Color aColor)
	{
		this.messageForegroundColor = aColor;
	}

	

	
	/**
	 * ユーザーごとの設定情報をシステムに保存します.
	 */
	public void save()
	{
		logger.entering(MYCLASS, "save");
		
		// userNodeForPackage resolves to the node for this class's package, helloagain/kanday,
		// which is the same node load() reads from. All entries are put before flush, so one flush
		// writes them all.
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		prefs.putInt(KEY_FRAME_WIDTH, frameWidth);
		prefs.putInt(KEY_FRAME_HEIGHT, frameHeight);
		prefs.putInt(KEY_FRAME_POSITION_X, framePositionX);
		prefs.putInt(KEY_FRAME_POSITION_Y, framePositionY);
		// getRGB packs alpha into the top byte. Opaque light gray (192,192,192) is stored as
		// 0xFFC0C0C0, which is -4144960 as an int, and load() turns it back into the same opaque
		// color.
		prefs.putInt(KEY_MESSAGE_FOREGROUND_COLOR, messageForegroundColor.getRGB());
		prefs.putInt(KEY_MESSAGE_BACKGROUND_COLOR, messageBackgroundColor.getRGB());		
		try
		{
			// flush pushes the pending puts to the backing store. A BackingStoreException is only
			// logged, so callers get no signal that saving failed, and the in-memory values stay
			// as they were.
			prefs.flush();
		}
		catch(BackingStoreException e)
		{
			logger.warning("cannot save user preferences:" + e);
		}

		// The summary string is concatenated only when CONFIG is enabled.
		if (logger.isLoggable(Level.CONFIG))
		{
			logger.config(new StringBuffer()
				.append("Save to user preferences:[")
				
				.append("frameWidth=").append(frameWidth)
				.append(",frameHeight=").append(frameHeight)
				.append(",framePositionX=").append(framePositionX)
				.append(",framePositionY=").append(framePositionY)
				.append(",messageForegroundColor=").append(messageForegroundColor.getRGB())
				.append(",messageBackgroundColor=").append(messageBackgroundColor.getRGB())
				
				.append("]")
				.toString());
		}

		logger.exiting(MYCLASS, "save");
	}



	/**
	 * ユーザーごとの設定情報をシステムから読み込みます.
	 */
	public void load()
	{
		logger.entering(MYCLASS, "load");
		
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		// Each stored value falls back to the field's current value, which is why the constructor
		// reads the bundle before calling load(). A missing or non-integer entry leaves the field
		// unchanged. Calling load() again later replaces unsaved setter changes wherever a stored
		// entry exists.
		frameWidth = prefs.getInt(KEY_FRAME_WIDTH, frameWidth);
		frameHeight = prefs.getInt(KEY_FRAME_HEIGHT, frameHeight);
		framePositionX = prefs.getInt(KEY_FRAME_POSITION_X, framePositionX);
		framePositionY = prefs.getInt(KEY_FRAME_POSITION_Y, framePositionY);

		int fgcolorInt = prefs.getInt(KEY_MESSAGE_FOREGROUND_COLOR, messageForegroundColor.getRGB());
		// new Color(int) ignores the top byte, so every restored color is opaque whatever alpha
		// bits were stored.
		messageForegroundColor = new Color(fgcolorInt);
		int bgcolorInt = prefs.getInt(KEY_MESSAGE_BACKGROUND_COLOR, messageBackgroundColor.getRGB());
		messageBackgroundColor = new Color(bgcolorInt);		

		logger.exiting(MYCLASS, "load");
	}

	/**
	 * MYCLASS is the source-class name passed to entering and exiting. Both statics are
	 * initialized when the class loads, before any constructor uses them, even though they are
	 * declared last.
	 */
	private static String MYCLASS = KandayPreferences.class.getName();
	private static Logger logger = Logger.getLogger(MYCLASS);

}
