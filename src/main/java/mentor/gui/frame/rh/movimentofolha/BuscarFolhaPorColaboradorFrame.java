/*
 * Modal dialog that collects a collaborator's registration number, a payroll period and a
 * calculation type, and hands them back in a request context. When built with an owner, it fills
 * the type combo from the period-opening service. It also presets the period and type from the
 * company's latest period opening, falling back to today. The Ok button, or Enter in the
 * registration field, checks the three inputs in order; only if all are present does it write them
 * into the shared context and dispose the dialog. buscarFolhaPorColaborador opens a fresh modal
 * instance, blocks until it closes and returns that instance's context.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BuscarFolhaPorColaboradorFrame extends JDialog implements AfterShow {

    /**
     * Result holder read by buscarFolhaPorColaborador after the dialog closes. It gains
     * NR_REGISTRO, DATA_FOLHA and TIPO_FOLHA only when the Ok checks pass, so closing the window
     * any other way leaves it without them.
     */
    CoreRequestContext r = new CoreRequestContext();

    private ContatoButton btnColaborador;
    private ContatoButton btnOk;
    private ContatoComboBox cmbTipoDeFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTextField txtNrRegistro;
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Creates new form BuscarFolhaPorColaboradorFrame
     */
    public BuscarFolhaPorColaboradorFrame() {
        // This constructor loads nothing into the type combo and presets no period; the combo gets
        // items only if afterShow runs.
        initComponents();
        txtNrRegistro.requestFocus();
    }

    /**
     * Creates new form BuscarFolhaPorColaboradorFrame
     */
    public BuscarFolhaPorColaboradorFrame(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Both loaders share this try, so if loading the calculation types fails, the preset from
        // the last period opening is skipped as well.
        try {
            carregarTipoFolha();
            carregarDadosAbertura();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtNrRegistro = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbTipoDeFolha = new ContatoComboBox();
        btnOk = new ContatoButton();
        txtPeriodo = new ContatoPeriodTextField();
        btnColaborador = new ContatoButton();

        // Components stack in one column ordered by gridy, not by the order they are added: search
        // button 1, registration 2-3, type 4-5, period 6-7, Ok 8.
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Nr Registro");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtNrRegistro.setMinimumSize(new java.awt.Dimension(50, 18));
        txtNrRegistro.setPreferredSize(new java.awt.Dimension(50, 18));
        txtNrRegistro.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtNrRegistroKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(txtNrRegistro, gridBagConstraints);

        contatoLabel3.setText("Periodo Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1;
        getContentPane().add(cmbTipoDeFolha, gridBagConstraints);

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        getContentPane().add(btnOk, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(txtPeriodo, gridBagConstraints);

        btnColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnColaborador.setText("Pesquisar Colaborador");
        btnColaborador.setMaximumSize(new java.awt.Dimension(170, 15));
        btnColaborador.setMinimumSize(new java.awt.Dimension(170, 15));
        btnColaborador.setPreferredSize(new java.awt.Dimension(170, 15));
        btnColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        getContentPane().add(btnColaborador, gridBagConstraints);
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void txtNrRegistroKeyReleased(KeyEvent evt) {
        teclasFuncao(evt.getKeyCode());
    }

    private void btnColaboradorActionPerformed(ActionEvent evt) {
        pesquisarColaborador();
    }

    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            // Replaces the combo model with every TipoCalculo from the DAO, not only the
            // period-opening types, which drops any selection made earlier by
            // carregarDadosAbertura. A new DefaultComboBoxModel selects its first item when the
            // array is not empty.
            cmbTipoDeFolha.setModel(new DefaultComboBoxModel<>(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao inicializar Recurso");
        }
    }

    private void btnOkActionPerformed() {
        // Null or blank text is rejected, so a registration number must be typed before it is
        // stored.
        if (txtNrRegistro.getText() == null || txtNrRegistro.getText().trim().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o numero de Registro.");
            txtNrRegistro.requestFocus();
            return;
        }
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro informe a Data da Folha.");
            txtPeriodo.requestFocus();
            return;
        }
        if (this.cmbTipoDeFolha.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Folha");
            cmbTipoDeFolha.requestFocus();
            return;
        }
        TipoCalculo t = (TipoCalculo) this.cmbTipoDeFolha.getSelectedItem();
        // The registration is stored exactly as typed, without trimming. Only the start date of
        // the period field is kept, and the type is passed as its identifier rather than the
        // entity.
        r.setAttribute("NR_REGISTRO", txtNrRegistro.getText());
        r.setAttribute("DATA_FOLHA", txtPeriodo.getInitialDate());
        r.setAttribute("TIPO_FOLHA", t.getIdentificador());
        // Disposing ends the blocking setVisible call inside buscarFolhaPorColaborador, which then
        // reads r.
        dispose();
    }

    public CoreRequestContext buscarFolhaPorColaborador() {
        // Builds a separate dialog with a throwaway owner frame. The instance this method is
        // called on is never shown, and its own r is not returned.
        BuscarFolhaPorColaboradorFrame dialog = new BuscarFolhaPorColaboradorFrame(new javax.swing.JFrame(), true);
        dialog.setBounds(0, 0, 400, 250);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Folha Por Colaborador");
        // The dialog is modal, so this call blocks until Ok disposes it or the user closes the
        // window.
        dialog.setVisible(true);
        // Releases the hidden owner frame created for this call.
        dialog.getOwner().dispose();
        return dialog.r;
    }

    private void teclasFuncao(int key) {
        // 10 is the Enter key code (KeyEvent.VK_ENTER), so pressing Enter in the registration
        // field runs the same checks as the Ok button.
        if (key == 10) {
            btnOkActionPerformed();
        }
    }

    /**
     * Although declared after the constructors, this initializer runs before their bodies, so the
     * logger is already set when they catch an exception.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private AberturaPeriodo getUltimaAberturaPeriodo() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The lookup of the latest opening is scoped to the logged-in company.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            AberturaPeriodo abertura = (AberturaPeriodo) ServiceFactory.getMovimentoFolhaService().
                execute(request, "findUltimaDataFolha");
            return abertura;
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }
        return null;
    }

    private void carregarTipoFolha() throws ExceptionService {
        Collection c = null;
        // The service gets a context with no attributes, unlike getUltimaAberturaPeriodo, and any
        // ExceptionService it throws propagates to the constructor.
        c = (Collection) ServiceFactory.getAberturaPeriodoService().execute(
            new CoreRequestContext(), "findTipoCalculoAbertura");
        cmbTipoDeFolha.setModel(new DefaultComboBoxModel<>(c.toArray()));
    }

    private void carregarDadosAbertura() {
        AberturaPeriodo abertura = getUltimaAberturaPeriodo();
        if (abertura != null) {
            // Presets the period from the opening's final date and tries to select that opening's
            // calculation type. The selection depends on the model holding an item equal to that
            // type.
            txtPeriodo.setPeriod(abertura.getDataFinal());
            txtNrRegistro.requestFocus();
            cmbTipoDeFolha.setSelectedItem(abertura.getTipoCalculo());
        } else {
            txtPeriodo.setPeriod(new Date());
        }
    }

    private void pesquisarColaborador() {
        // Opens the collaborator finder over the collaborator DAO and copies the chosen
        // collaborator's registration number into the field. A null result leaves the field
        // unchanged.
        Colaborador colaborador = (Colaborador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOColaborador());
        if (colaborador != null) {
            txtNrRegistro.setText(colaborador.getNumeroRegistro());
        }
    }

}
