/*
 * Collects the import file and the settings for a file import, and acts as one step of a wizard
 * through WizardInterface. The wizard calls showPanel, which discards any earlier file, and then
 * isValidNext and closePanel when the user moves on. A pair of radio buttons picks between
 * generating orders and generating relationships. showPanels hides the sub-panel of whichever mode
 * is not chosen, and isValidNext checks only that mode's required fields. afterShow fills every
 * combo box from the database at construction. closePanel copies the chosen file and every
 * selection into a HashMap under fixed keys, whichever mode is chosen.
 */
package mentor.personalizacao.nogueiraandrade.importacaopedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class FaseSelecionarArquivoNAFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(FaseSelecionarArquivoNAFrame.class);

    /**
     * Only the file chooser sets this field, and showPanel resets it to null. isValidNext and
     * closePanel read this field, not the text in txtArquivo, so typing a path by hand is never
     * picked up.
     */
    File file = null;

    /**
     * initComponents must run first because afterShow and the setBaseDAO calls use the widgets it
     * creates. Until the last line selects a radio button, both mode sub-panels are visible.
     */
    public FaseSelecionarArquivoNAFrame() {
        initComponents();
        afterShow();
        // The representative and carrier searches are limited to records whose "ativo" field
        // equals SIM. The user search has no filter.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))}));
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        // The initial selection changes the radio's state, so the item listener added in
        // initComponents runs showPanels and hides pnlRelacionamento.
        rdbGerarPedidos.setSelected(true);
    }

    /**
     * Vertical order comes from gridy, not from the order of the add calls. Rows are: mode panel
     * 0, relationship panel 2, order panel 4, payment terms 7–8, person category 9–10, carrier 12,
     * representative 13, file row 14. Payment terms, person category, carrier and representative
     * sit outside both sub-panels, so they stay visible in either mode.
     */
    private void initComponents() {

        groupTipoGeracao = new ContatoButtonGroup();
        contatoLabel3 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbGerarPedidos = new ContatoRadioButton();
        rdbGerarRelacionamentos = new ContatoRadioButton();
        pnlPedido = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        pnlRelacionamento = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        cmbClassificacaoMarketing = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        cmbProcedenciaSolicitacao = new ContatoComboBox();
        pnlUsuario = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Condições de Pagamento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(cmbCondicoesPagamento, gridBagConstraints);
        contatoLabel4.setText("Categoria de pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoLabel4, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(cmbCategoriaPessoa, gridBagConstraints);

        // Both radios share groupTipoGeracao, so at most one is selected. A switch fires one item
        // event for the button being deselected and one for the button being selected, and each
        // runs showPanels again.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Geração"));
        groupTipoGeracao.add(rdbGerarPedidos);
        rdbGerarPedidos.setText("Gerar Pedidos");
        rdbGerarPedidos.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarPedidosItemStateChanged(evt);
            }
        });
        contatoPanel1.add(rdbGerarPedidos, new GridBagConstraints());

        groupTipoGeracao.add(rdbGerarRelacionamentos);
        rdbGerarRelacionamentos.setText("Gerar Relacionamentos");
        rdbGerarRelacionamentos.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarRelacionamentosItemStateChanged(evt);
            }
        });
        contatoPanel1.add(rdbGerarRelacionamentos, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Natureza de Operação");
        pnlPedido.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPedido.add(cmbNaturezaOperacao, gridBagConstraints);
        contatoLabel2.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlPedido.add(contatoLabel2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        pnlPedido.add(cmbTipoFrete, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlPedido, gridBagConstraints);

        // The relationship panel has a fixed size of 645 by 175. Its combo boxes sit at rows 1 and
        // 4, their labels at rows 0 and 3, and the scheduling user search at row 6.
        pnlRelacionamento.setMinimumSize(new Dimension(645, 175));
        pnlRelacionamento.setPreferredSize(new Dimension(645, 175));
        contatoLabel5.setText("Procedencia Solicitação");
        pnlRelacionamento.add(contatoLabel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlRelacionamento.add(cmbClassificacaoMarketing, gridBagConstraints);
        contatoLabel6.setText("Clasificação Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlRelacionamento.add(contatoLabel6, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlRelacionamento.add(cmbProcedenciaSolicitacao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        pnlRelacionamento.add(pnlUsuario, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlRelacionamento, gridBagConstraints);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        add(pnlRepresentante, gridBagConstraints1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 12;
        add(pnlTransportador, gridBagConstraints2);

        // The file row puts the label above a text field that spans two columns. The search button
        // is in column 2 and takes all extra width and height, because only it has weights.
        contatoLabel7.setText("Arquivo:");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;

        gridBagConstraints4.insets = new Insets(5, 5, 1, 0);

        contatoPanel6.add(contatoLabel7, gridBagConstraints4);


        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 25));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnPesquisarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarArquivo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(contatoPanel6, gridBagConstraints);
    }

    /**
     * This runs for both select and deselect events, so the panels are refreshed whichever way the
     * state changes.
     */
    private void rdbGerarPedidosItemStateChanged(ItemEvent evt) {
        showPanels();
    }

    private void rdbGerarRelacionamentosItemStateChanged(ItemEvent evt) {
        showPanels();
    }

    /**
     * Passes the work to the no-argument overload. The event itself is not used.
     */
    private void btnPesquisarArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarArquivoActionPerformed();
    }

    /**
     * Runs each time the wizard shows this step, including a return from a later step. The file
     * must be chosen again, while the combo, radio and search selections are kept. The parameters
     * and index are ignored.
     */
    public void showPanel(HashMap parameters,
                          int index)
            throws ContatoWizardException {
        file = null;
        txtArquivo.clear();
    }

    /**
     * Builds a new map on each call. Every key is filled whatever the mode, so entries for the
     * unchosen mode still hold whatever those widgets show, and the search panels may give null.
     * "tipoGeracao" holds an Integer: 1 when orders are chosen, 0 otherwise.
     */
    public HashMap closePanel(int index)
            throws ContatoWizardException {
        HashMap values = new HashMap();
        values.put("file", file);

        values.put("natureza", cmbNaturezaOperacao.getSelectedItem());
        values.put("representante", pnlRepresentante.getCurrentObject());
        values.put("transportador", pnlTransportador.getCurrentObject());
        values.put("tipoFrete", cmbTipoFrete.getSelectedItem());
        values.put("condicaoPagamento", cmbCondicoesPagamento.getSelectedItem());
        values.put("categoriaPessoa", cmbCategoriaPessoa.getSelectedItem());
        values.put("classificacaoMarketing", cmbClassificacaoMarketing.getSelectedItem());
        values.put("procedenciaSolicitacao", cmbProcedenciaSolicitacao.getSelectedItem());
        values.put("usuarioAgendamento", pnlUsuario.getCurrentObject());
        values.put("tipoGeracao", rdbGerarPedidos.isSelected() ? 1 : 0);

        return values;
    }

    /**
     * Reports only the first missing item in an error dialog and returns false. The file is
     * checked first in both modes. Carrier, representative, payment terms, person category and
     * freight type are never required.
     */
    public boolean isValidNext()
            throws ContatoWizardException {

        if (file == null) {
            DialogsHelper.showError("Selecione um arquivo.");
            return false;
        }

        // In order mode only the operation nature is needed besides the file. After afterShow
        // loads a non-empty list, DefaultComboBoxModel selects its first element, so this check
        // fails only when the lookup failed or returned nothing.
        if (rdbGerarPedidos.isSelected()) {

            if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DialogsHelper.showError("Selecione uma natureza de operação.");
                return false;
            }
            if (file == null) {
                DialogsHelper.showError("Selecione um arquivo.");
                return false;
            }
        } else {

            if (cmbProcedenciaSolicitacao.getSelectedItem() == null) {
                DialogsHelper.showError("Selecione uma procedencia solicitação.");
                return false;
            }

            if (cmbClassificacaoMarketing.getSelectedItem() == null) {
                DialogsHelper.showError("Selecione uma classificação marketing.");
                return false;
            }

            if (pnlUsuario.getCurrentObject() == null) {
                DialogsHelper.showError("Selecione um usuário em que os relacionamentos serão agendados.");
                return false;
            }

        }

        return true;
    }

    /**
     * Going back from this step is always allowed.
     */
    public boolean isValidPrior()
            throws ContatoWizardException {
        return true;
    }

    /**
     * The wizard shows this panel itself.
     */
    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "Selecione o arquivo de importação";
    }


    private ContatoButton btnPesquisarArquivo;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoMarketing;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbProcedenciaSolicitacao;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupTipoGeracao;
    private ContatoPanel pnlPedido;
    private ContatoPanel pnlRelacionamento;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbGerarPedidos;
    private ContatoRadioButton rdbGerarRelacionamentos;
    private ContatoTextField txtArquivo;


    /**
     * Each of the six lookups has its own try block, so one failure does not stop the rest. On
     * failure the error is logged, a dialog is shown, and that combo keeps its old model, which is
     * empty at construction. A successful lookup replaces the model. If this method is called
     * again, each reloaded combo falls back to the first element of its new list.
     */
    public void afterShow() {
        try {
            // The operation natures come from the utility, scoped to the logged-in company given
            // by StaticObjects. The other five lists load every record through
            // Service.simpleFindAll.
            List naturezas = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação ativas");
        }

        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento());
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Condições de Pagamento." + e.getMessage());
        }

        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
            cmbTipoFrete.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Tipo Frete." + e.getMessage());
        }

        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getCategoriaPessoaDAO());
            cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Categoria Pessoa." + e.getMessage());
        }

        try {
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao());
            cmbProcedenciaSolicitacao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Procedencia Solicitacao." + e.getMessage());
        }

        try {
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing());
            cmbClassificacaoMarketing.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar Classificação Marketing." + e.getMessage());
        }
    }

    /**
     * Each sub-panel's visibility follows its own radio, so with one radio selected exactly one of
     * the two panels shows.
     */
    private void showPanels() {
        pnlPedido.setVisible(rdbGerarPedidos.isSelected());
        pnlRelacionamento.setVisible(rdbGerarRelacionamentos.isSelected());
    }

    /**
     * When the chooser gives null, both the previous file and the text field stay as they were.
     * The text field shows the absolute path of a chosen file only for display.
     */
    private void btnPesquisarArquivoActionPerformed() {
        file = ContatoFileChooserUtilities.getFileToLoad();
        if (file != null) {
            txtArquivo.setText(file.getAbsolutePath());
        }
    }


}
