/*
 * Modal dialog that shows a BasePanel in a scroll pane for viewing, with only a Cancel button.
 * getEntity builds the dialog, loads the given object into the panel and shows it at the main
 * frame's size, blocking until Cancel or the window close disposes it. Nothing assigns result, so
 * getEntity always returns null.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.util.ContatoClearUtil;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

public class ContatoShowEntityFrame extends JDialog implements ActionListener{

	private Object result;
	private BasePanel base;
	private static final TLogger logger = TLogger.get(ContatoShowEntityFrame.class);

	public ContatoShowEntityFrame(Frame parent, boolean modal, BasePanel screen) {
		super(parent,modal);
		initComponents();
		scrollScreen.setViewportView(screen);
		btnCancelar.addActionListener(this);
		base = screen;
		// The panel's component state is set with different arguments than in the edit dialog,
		// then its fields are cleared before getEntity loads the object.
		ContatoManageComponents.manageComponentsState(screen, 0, false, 4);
		ContatoClearUtil.clearContainerContatoComponents(screen);
	}

	private void initComponents() {
		scrollScreen = new ContatoScrollPane();
		contatoPanel1 = new ContatoPanel();
		btnCancelar = new ContatoButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		getContentPane().add(scrollScreen, gridBagConstraints);




		// The icon is read from the classpath at this path; getResource returns null if the image
		// is absent and the icon cannot be built from it.
		btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
		btnCancelar.setText("Cancelar");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel1.add(btnCancelar, gridBagConstraints);

		getContentPane().add(contatoPanel1, new GridBagConstraints());

		pack();
	}

	public static Object getEntity(BasePanel base) throws FrameDependenceException{
		return getEntity(base, null);
	}

	/**
	 * Runs the same order as the edit dialog: afterShow, then set the object, then copy it to the
	 * screen.
	 */
	public static Object getEntity(BasePanel base, Object current) throws FrameDependenceException{
		ContatoShowEntityFrame cd = new ContatoShowEntityFrame(MainFrame.getInstance(), true, base);
		base.afterShow();
		base.setCurrentObject(current);
		base.currentObjectToScreen();
		cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
		cd.setLocationRelativeTo(null);
		// Blocks until the dialog is disposed.
		cd.setVisible(true);
		return cd.result;
	}

	private ContatoButton btnCancelar;
	private ContatoPanel contatoPanel1;
	private ContatoScrollPane scrollScreen;


	@Override
	public void actionPerformed(ActionEvent e){
		// Cancel is the only wired button, so disposing is the only action.
		if (e.getSource().equals(btnCancelar)){
			this.dispose();
		}
	}


}
