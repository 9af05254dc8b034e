/*
 * A row of star labels in which clicking the n-th star selects rating n, lights stars 1 to n and
 * then tells each listener. setSelection and setRating repaint in the same way but notify no one,
 * and only setSelection stores the value. paintStars lights from the left, colouring the first
 * stars ON and the rest OFF.
 */
package contato.swing;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Row of stars to give a rating from 1 to the number of stars; clicking a star selects it and
 * tells the listeners.
 */
public class ContatoStarRating extends JPanel {

    public interface StarListener {

        public void handleSelection(ContatoStarRating source, int selection);
    }

    private static final Color ON = new Color(255, 180, 0);

    private static final Color OFF = Color.LIGHT_GRAY;

    private final List<JLabel> stars = new ArrayList<>();

    private final List<StarListener> listeners = new ArrayList<>();

    /**
     * 0 means no star is selected, and the constructor paints every star unlit to match.
     */
    private int selection = 0;

    public ContatoStarRating() {
        this(5);
    }

    public ContatoStarRating(int numberOfStars) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        for (int i = 0; i < numberOfStars; i++) {
            // Each star keeps its own value, so clicking the third star always selects 3.
            final int value = i + 1;
            JLabel star = new JLabel("\u2605");
            star.setFont(star.getFont().deriveFont(20f));
            star.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // This is the panel's isEnabled, not the label's, so disabling the whole
                    // rating makes it ignore clicks.
                    if (isEnabled()) {
                        setSelection(value);
                        // Listeners are called from a copy, so one that registers another listener
                        // while being told does not break the loop.
                        for (StarListener l : new ArrayList<>(listeners)) {
                            l.handleSelection(ContatoStarRating.this, value);
                        }
                    }
                }
            });
            stars.add(star);
            add(star);
        }
        paintStars(0);
    }

    public void addStarListener(StarListener listener) {
        listeners.add(listener);
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        paintStars(selection);
    }

    /**
     * Shows a rating (an average, say) without changing the selection; it is rounded to the
     * nearest star.
     */
    public void setRating(float rating) {
        // Math.round takes 3.5 to 4 and 3.49 to 3. A value past the star count lights every star,
        // and zero or less lights none.
        paintStars(Math.round(rating));
    }

    private void paintStars(int lit) {
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setForeground(i < lit ? ON : OFF);
        }
    }
}
