/*
 * Small modal search panel that looks up rental settlements either by identifier or by contract
 * number and loads the matches into the screen currently shown in the main frame. showDialog
 * builds the panel and wraps it in a static dialog. The constructor lays out the widgets, makes
 * this object the listener of both radio buttons and the search button, then selects identifier
 * mode. Clicking search passes the typed number to pesquisarApuracaoes, which picks the request
 * attribute from the selected radio button and calls the settlement service. When anything is
 * found, it replaces the list of the current BasePanel, and then it closes the dialog.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PesquisarApuracaoPorContratoAuxFrame extends javax.swing.JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(PesquisarApuracaoPorContratoAuxFrame.class);


    /**
     * Order matters: the widgets must exist before listeners are attached, and initFields uses the
     * radio button and label created in initComponents.
     */
    public PesquisarApuracaoPorContratoAuxFrame() {
        initComponents();
        initListeners();
        initFields();
    }

    private void initComponents() {

        groupTipoPesquisa = new contato.swing.ContatoButtonGroup();
        pnlTipoPesquisa = new contato.swing.ContatoPanel();
        rdbIdentificador = new contato.swing.ContatoRadioButton();
        rdbNumero = new contato.swing.ContatoRadioButton();
        txtValor = new contato.swing.ContatoLongTextField();
        lblCustom = new contato.swing.ContatoLabel();
        btnPesquisarApuracao = new contato.swing.ContatoButton();

        // The preferred size, not the min/max pair, is what showDialog copies to the dialog, so
        // changing it resizes the window.
        setMaximumSize(new java.awt.Dimension(200, 110));
        setMinimumSize(new java.awt.Dimension(200, 110));
        setPreferredSize(new java.awt.Dimension(210, 150));
        setRequestFocusEnabled(false);
        setLayout(new java.awt.GridBagLayout());

        pnlTipoPesquisa.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Pesquisa"));

        groupTipoPesquisa.add(rdbIdentificador);
        rdbIdentificador.setText("Por Identificador");
        pnlTipoPesquisa.add(rdbIdentificador, new java.awt.GridBagConstraints());

        groupTipoPesquisa.add(rdbNumero);
        rdbNumero.setText("Por Número");
        pnlTipoPesquisa.add(rdbNumero, new java.awt.GridBagConstraints());

        // Grid rows from top to bottom: search-type panel at 0, label at 1, value field at 2,
        // button at 3.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTipoPesquisa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtValor, gridBagConstraints);

        lblCustom.setText("labelCustom");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(lblCustom, gridBagConstraints);

        btnPesquisarApuracao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarApuracao.setText("Pesquisar");
        btnPesquisarApuracao.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarApuracao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarApuracao.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only the button cell carries weight, so any extra space in the panel goes to its cell
        // and the widgets above stay packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(btnPesquisarApuracao, gridBagConstraints);
    }

    /**
     * Starts in identifier mode; the label text must match the selected radio button because
     * actionPerformed only relabels it on clicks.
     */
    private void initFields() {
        rdbIdentificador.setSelected(true);
        lblCustom.setText("Identificador");
        txtValor.requestFocus();
    }

    private void initListeners() {
        rdbIdentificador.addActionListener(this);
        rdbNumero.addActionListener(this);
        btnPesquisarApuracao.addActionListener(this);
    }

    /**
     * One listener for three components, told apart by event source; radio clicks only relabel the
     * field, and the search reads the mode from the radio state at the moment it runs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbIdentificador)) {
            lblCustom.setText("Identificador");
        } else if (e.getSource().equals(rdbNumero)) {
            lblCustom.setText("Número");
        } else if (e.getSource().equals(btnPesquisarApuracao)) {
            pesquisarApuracaoes(txtValor.getLong());
        }
    }

    /**
     * Static, so it holds only the dialog from the most recent showDialog call, and
     * pesquisarApuracaoes closes that one.
     */
    private static ContatoDialog cd = null;

    /**
     * Because the dialog is modal, setVisible blocks the caller until the dialog is disposed after
     * a search.
     */
    public static void showDialog() {
        cd = new ContatoDialog();
        PesquisarApuracaoPorContratoAuxFrame frame = new PesquisarApuracaoPorContratoAuxFrame();
        cd.setContentPane(frame);
        cd.setSize(frame.getPreferredSize());
        cd.setLocationRelativeTo(null);
        cd.setModal(true);
        cd.setAlwaysOnTop(true);
        cd.setTitle("Pesquisar");
        cd.setResizable(false);
        cd.setVisible(true);
    }

    /**
     * A null value, such as an empty field, does nothing and leaves the dialog open. Otherwise the
     * dialog closes after the search, whether it found rows, found none or failed. Expects
     * showDialog to have set cd first.
     */
    private void pesquisarApuracaoes(Long valor) {
        if (valor != null) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                // Example: with Por Número selected and 123 typed, the request carries
                // numeroContrato=123 and no identificador.
                if (rdbIdentificador.isSelected()) {
                    request.setAttribute("identificador", valor);
                } else {
                    request.setAttribute("numeroContrato", valor);
                }
                List<ApuracaoLocacao> list = (List<ApuracaoLocacao>) ServiceFactory.getServiceApuracaoLocacao().execute(request, "getApuracaoPorIdOuNumContrato");
                // When results exist, the current body content is cast to BasePanel; its list is
                // cleared, replaced with the results and positioned on the first record.
                if (list.isEmpty()) {
                    ContatoDialogsHelper.showInfo("Não foi encontrado nenhuma Apuração de Contrato de  Locação!");
                } else {
                    ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getList().clear();
                    ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).setList(list);
                    ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).first();
                }
            } catch (ExceptionService ex) {
                // Service failures are logged and shown, then execution goes on to close the
                // dialog.
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar Apuração Contrato!");
            }
            cd.dispose();
        }
    }

    private ContatoButton btnPesquisarApuracao;
    private ContatoButtonGroup groupTipoPesquisa;
    private ContatoLabel lblCustom;
    private ContatoPanel pnlTipoPesquisa;
    private ContatoRadioButton rdbIdentificador;
    private ContatoRadioButton rdbNumero;
    private ContatoLongTextField txtValor;
}
