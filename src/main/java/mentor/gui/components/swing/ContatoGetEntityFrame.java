/*
 * Modal dialog that shows a BasePanel in a scroll pane for editing and returns the object it
 * saves. getEntity builds the dialog, whose constructor sets the panel's component state and
 * clears it, then loads the given object into the panel and shows the dialog at the main frame's
 * size, blocking until it is disposed. Confirm copies the screen into the object, validates, runs
 * confirmAction and keeps the panel's current object as the result; Cancel or closing the window
 * leaves the result null.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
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
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class ContatoGetEntityFrame extends JDialog implements ActionListener{

	/**
	 * Stays null unless confirmAction finishes without an ExceptionService.
	 */
	private Object result;
	private BasePanel base;
	private static final TLogger logger = TLogger.get(ContatoGetEntityFrame.class);

	public ContatoGetEntityFrame(Frame parent, boolean modal, BasePanel screen) {
		super(parent,modal);
		initComponents();
		scrollScreen.setViewportView(screen);
		btnCancelar.addActionListener(this);
		btnConfirmar.addActionListener(this);
		base = screen;
		// State is set and the fields cleared here, before getEntity loads an object, so the clear
		// does not wipe the loaded values.
		ContatoManageComponents.manageComponentsState(screen, 3, true, 0);
		ContatoClearUtil.clearContainerContatoComponents(screen);
	}

	private void initComponents() {
		scrollScreen = new ContatoScrollPane();
		contatoPanel1 = new ContatoPanel();
		btnCancelar = new ContatoButton();
		btnConfirmar = new ContatoConfirmButton();

		// Closing the window disposes the dialog, which ends the blocking setVisible call with
		// result still null.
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




		btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
		btnCancelar.setText("Cancelar");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel1.add(btnCancelar, gridBagConstraints);


		btnConfirmar.setText("Confirmar");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel1.add(btnConfirmar, gridBagConstraints);

		getContentPane().add(contatoPanel1, new GridBagConstraints());

		pack();
	}

	/**
	 * Opens the panel with no current object.
	 */
	public static Object getEntity(BasePanel base) throws FrameDependenceException{
		return getEntity(base, null);
	}

	public static Object getEntity(BasePanel base, Object current) throws FrameDependenceException{
		ContatoGetEntityFrame cd = new ContatoGetEntityFrame(MainFrame.getInstance(), true, base);
		// Order matters: afterShow runs first, then the object is set and copied to the screen,
		// after the constructor already cleared it.
		base.afterShow();
		base.setCurrentObject(current);
		base.currentObjectToScreen();
		// The main frame's size replaces the size computed by pack.
		cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
		cd.setLocationRelativeTo(null);
		// Blocks here until Cancel, a successful confirm or the window close disposes the dialog.
		cd.setVisible(true);
		return cd.result;
	}

	private ContatoButton btnCancelar;
	private ContatoConfirmButton btnConfirmar;
	private ContatoPanel contatoPanel1;
	private ContatoScrollPane scrollScreen;


	@Override
	public void actionPerformed(ActionEvent e){
		if (e.getSource().equals(btnCancelar)){
			this.dispose();
		} else if (e.getSource().equals(btnConfirmar)){
			// Screen values go into the current object first so isValidBeforeSave checks what the
			// user typed.
			base.screenToCurrentObject();
			// When validation fails the dialog stays open and result is not set.
			if (base.isValidBeforeSave()){
				try{
					base.confirmAction();
					result = base.getCurrentObject();
					this.dispose();
				}catch(ExceptionService ex){
					logger.error(ex.getClass(), ex);
					DialogsHelper.showInfo("Erro ao salvar o objeto.\n"+ex.getMessage());
				}
			}
		}
	}


}
