/*
 * Button with no painted border whose icon comes from the image provider's Touch image. Both
 * constructors apply it after super, so text passed to super(text) is kept together with the icon.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;

import javax.swing.ImageIcon;

public class LogoTouchButton extends ContatoButton {

    public LogoTouchButton() {
        super();
        setIcon();
    }

    public LogoTouchButton(String text) {
        super(text);
        setIcon();

    }

    /**
     * This private no-argument helper shares its name with the inherited setIcon(Icon), which it
     * calls with the image.
     */
    private void setIcon(){
        this.setBorderPainted(false);
        setIcon(new ImageIcon(ImageProviderFact.get().getImageTouch()));
    }

}
