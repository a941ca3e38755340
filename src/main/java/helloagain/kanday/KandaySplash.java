/*
 * Builds a borderless window with a black line border, showing splash.png from this class's
 * package above a "Desktop Edition" caption, sized by pack and centered on the screen. If the
 * image cannot be found or read, a large monospaced text label takes its place. Showing and
 * disposing the window is left to the caller.
 */
package helloagain.kanday;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * KANDAY スプラッシュ状ウィンドウ.
 */
public class KandaySplash extends JWindow
{
	/**
	 * コンストラクタ
	 */
	public KandaySplash()
	{
		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		content.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		this.setContentPane(content);

		// The relative name resolves inside the helloagain/kanday package, and the stream is null
		// when the file is absent. The image is read before the stream is closed, and close errors
		// are ignored.
		InputStream inStream = this.getClass().getResourceAsStream("splash.png");
		JLabel helloLabel = createImageLabel(inStream);
		try
		{
			if (inStream != null) inStream.close();
		}
		catch(IOException e)
		{
		}
		content.add(helloLabel, BorderLayout.CENTER);

		JLabel kandayLabel = new JLabel("Desktop Edition", SwingConstants.CENTER);
		this.getContentPane().add(kandayLabel, BorderLayout.SOUTH);

		pack();

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		int width = toolkit.getScreenSize().width;
		int height = toolkit.getScreenSize().height;
		// Centering example: a 400 by 300 window on a 1920 by 1080 screen is placed at (760, 390).
		int x = width/2 - this.getWidth()/2;
		int y = height/2 - this.getHeight()/2;
		this.setLocation(x, y);
	}

	/**
	 * 画像の入力ストリームから画像ラベルを作成します.
	 * 画像を読み込めない場合はテキスト表示のラベルを返します.
	 */
	private final JLabel createImageLabel(InputStream inStream)
	{
		JLabel imgLabel = null;
		
		if (inStream != null)
		{
			try
			{
				BufferedImage image = ImageIO.read(inStream);
				Icon icon = new ImageIcon(image);
				imgLabel = new JLabel(icon);

				return imgLabel;
			}
			catch(IOException e)
			{
				// 例外は無視します.
			}
		}

		/* 画像がロードできなかった - 画像表示せず，テキスト表示をかわりに行う. */
		Font logoFont = new Font("Monospaced", Font.BOLD, 36);
		imgLabel = new JLabel("Java Hello Again");
		imgLabel.setFont(logoFont);

		return imgLabel;
	}
	
	private static final String MYCLASS = KandaySplash.class.getName();
	private static Logger logger = Logger.getLogger(MYCLASS);

}
