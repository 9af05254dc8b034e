/*
 * Swing panel that edits one TributacaoItem record: its description, tax type, ICMS, IPI and
 * PIS/COFINS incidences, CFOP and the TributacaoItemProduto rows that tie products to it. Data
 * moves through the inherited currentObject. currentObjectToScreen fills the widgets,
 * screenToCurrentObject builds a fresh record from them, and isValidBeforeSave checks that new
 * record. afterShow loads the lookup combos from the services and throws FrameDependenceException
 * when a required list fails to load or is empty. The second tab stages products picked in a
 * finder and saves them in bulk under a record chosen in a search field, while btnAlterar moves
 * selected rows of the first tab to another record.
 */
package mentor.gui.frame.cupomfiscal.tributacaoitemcupom;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoTributacaoItemCPFiscal;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.tributacaoitemcupom.model.TribItemColumnModel;
import mentor.gui.frame.cupomfiscal.tributacaoitemcupom.model.TribItemTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class TributacaoItemCupomFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Update timestamp of the record on screen, which no widget shows. currentObjectToScreen sets
     * it, screenToCurrentObject copies it into the new record, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(TributacaoItemCupomFrame.class);
    /**
     * Set to true by editAction and reset by clearScreen. While it is true, btnPesquisar refuses
     * to add products until tblProdutos holds at least one row.
     */
    private boolean editado = false;
    private ContatoNewButton btnAdicionar;
    private ContatoButton btnAlterar;
    private ContatoButton btnCarregar;
    private ContatoButton btnPesquisar;
    private ContatoConfirmButton btnRemoverAtualizar;
    private ContatoConfirmButton btnSalvar;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbTributacao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCfop;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIncidenciaIcms;
    private ContatoLabel lblIncidenciaIpi;
    private ContatoLabel lblIncidenciaPisCofins;
    private ContatoLabel lblTributacao;
    private ContatoPanel pnlAtualizarTributacaoItemCupom;
    private ContatoPanel pnlTributacao;
    /**
     * Search field on the second tab. Its selected TributacaoItem becomes the owner of every row
     * that salvarTributacaoItens saves.
     */
    private SearchEntityFrame pnlTributacaoItemCupom;
    /**
     * Product rows of the record on screen, filled by carregarProdutos and btnPesquisar. getItens
     * reads them back when the record is built, and filterProdutos checks them for duplicates.
     */
    private ContatoTable tblProdutos;
    /**
     * Staging table of the second tab, filled by adicionarProdutos and cleared after a successful
     * salvarTributacaoItens.
     */
    private ContatoTable tblProdutosAtualizar;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents has to run first because every later init step uses the components it
     * creates.
     */
    public TributacaoItemCupomFrame() {
        initComponents();
        initFields();
        initTable();
        initCombo();
        initEvent();
    }

    /**
     * Identifier, creation date and company are display-only. The search panel is bound to the
     * TributacaoItem DAO, which is the same DAO getDAO returns.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDescricao.setColuns(60);
        pnlTributacaoItemCupom.setBaseDAO(DAOFactory.getInstance().getDAOTributacaoItem());
        pnlAtualizarTributacaoItemCupom.setDontController();
    }

    /**
     * Replaces the placeholder models set in initComponents with the TribItem table and column
     * models. Both tables then hold TributacaoItemProduto rows and accept edits.
     */
    private void initTable() {
        tblProdutos.setModel(new TribItemTableModel(null));
        tblProdutos.setColumnModel(new TribItemColumnModel());
        tblProdutos.setReadWrite();

        tblProdutosAtualizar.setModel(new TribItemTableModel(null));
        tblProdutosAtualizar.setColumnModel(new TribItemColumnModel());
        tblProdutosAtualizar.setReadWrite();
    }

    /**
     * Temporary model of plain strings for the tax-type combo. afterShow replaces it with the
     * loaded TipoTributacaoItemCPFiscal records, which screenToCurrentObject needs for its cast.
     */
    private void initCombo() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement("II");
        model.addElement("FF");
        model.addElement("NN");
        model.addElement("TT");
        cmbTributacao.setModel(model);
    }

    /**
     * All six buttons send their events to actionPerformed, which tells them apart by event
     * source.
     */
    private void initEvent() {
        btnCarregar.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnAlterar.addActionListener(this);
        btnAdicionar.addActionListener(this);
        btnRemoverAtualizar.addActionListener(this);
        btnSalvar.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTributacao = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        cmbCfop = new ContatoComboBox();
        lblCfop = new ContatoLabel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        lblIncidenciaPisCofins = new ContatoLabel();
        cmbIncidenciaIpi = new ContatoComboBox();
        lblIncidenciaIpi = new ContatoLabel();
        cmbIncidenciaIcms = new ContatoComboBox();
        lblIncidenciaIcms = new ContatoLabel();
        cmbTributacao = new ContatoComboBox();
        lblTributacao = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnCarregar = new ContatoButton();
        btnPesquisar = new ContatoButton();
        btnAlterar = new ContatoButton();
        pnlAtualizarTributacaoItemCupom = new ContatoPanel();
        pnlTributacaoItemCupom = new SearchEntityFrame();
        btnAdicionar = new ContatoNewButton();
        btnSalvar = new ContatoConfirmButton();
        jScrollPane2 = new JScrollPane();
        tblProdutosAtualizar = new ContatoTable();
        btnRemoverAtualizar = new ContatoConfirmButton();

        // The panel holds only the tabbed pane, which is added at the end with fill BOTH and full
        // weight.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTributacao.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTributacao.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The left inset of 150 pixels separates the date field from the identifier on the same
        // grid row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        pnlTributacao.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTributacao.add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTributacao.add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTributacao.add(txtDescricao, gridBagConstraints);

        // The minimum and preferred size are set to the same 552 by 502, so GridBagLayout does not
        // shrink the first product table below that.
        jScrollPane3.setMinimumSize(new Dimension(552, 502));
        jScrollPane3.setPreferredSize(new Dimension(552, 502));

        // Placeholder four-column model. initTable replaces it once initComponents returns.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblProdutos);

        // Grid row 15, spanning 12 rows, puts the table below the button bar at row 13 and the
        // combo panel at rows 6 to 9. weighty gives it the extra vertical space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlTributacao.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // In contatoPanel1, columns 0 and 3 form two stacks of label and combo pairs. Tax type,
        // ICMS and PIS/COFINS are on the left; CFOP and IPI are on the right.
        contatoPanel1.add(cmbCfop, gridBagConstraints);

        lblCfop.setText("Cfop");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCfop, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIncidenciaPisCofins, gridBagConstraints);

        lblIncidenciaPisCofins.setText("Incidência Pis Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIncidenciaPisCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIncidenciaIpi, gridBagConstraints);

        lblIncidenciaIpi.setText("Incidência Ipi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIncidenciaIpi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIncidenciaIcms, gridBagConstraints);

        lblIncidenciaIcms.setText("Incidência Icms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIncidenciaIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTributacao, gridBagConstraints);

        lblTributacao.setText("Tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblTributacao, gridBagConstraints);

        // The combo panel covers grid rows 6 to 9 of the first tab, between the description at row
        // 3 and the buttons at row 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTributacao.add(contatoPanel1, gridBagConstraints);

        // The three action buttons share a fixed size of 110 by 20 and sit in one row of
        // contatoPanel2.
        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new Dimension(110, 20));
        btnCarregar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnCarregar, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnAlterar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAlterar.setText("Alterar");
        btnAlterar.setMinimumSize(new Dimension(110, 20));
        btnAlterar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnAlterar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        pnlTributacao.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Tributação", pnlTributacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTributacaoItemCupom.add(pnlTributacaoItemCupom, gridBagConstraints);

        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTributacaoItemCupom.add(btnAdicionar, gridBagConstraints);

        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(120, 20));
        btnSalvar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTributacaoItemCupom.add(btnSalvar, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-column model. initTable replaces it once initComponents returns.
        tblProdutosAtualizar.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblProdutosAtualizar);

        // The staging table starts at grid row 2 under the button row, spans 30 rows and has
        // weight 1 on both axes, so it takes the spare space of the second tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlAtualizarTributacaoItemCupom.add(jScrollPane2, gridBagConstraints);

        btnRemoverAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverAtualizar.setText("Remover");
        btnRemoverAtualizar.setMinimumSize(new Dimension(120, 20));
        btnRemoverAtualizar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTributacaoItemCupom.add(btnRemoverAtualizar, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizar Tributacao Item Cupom", pnlAtualizarTributacaoItemCupom);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Copies the record into the widgets and keeps its update timestamp in a field. A null
     * currentObject leaves the screen unchanged. Product rows are not copied here; they reach
     * tblProdutos only when carregarProdutos runs.
     */
    @Override
    public void currentObjectToScreen() {
        TributacaoItem vo = (TributacaoItem) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            cmbTributacao.setSelectedItem(vo.getTipoTributacaoItemCpFiscal());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            cmbIncidenciaIcms.setSelectedItem(vo.getIncidenciaIcms());
            cmbIncidenciaIpi.setSelectedItem(vo.getIncidenciaIpi());
            cmbCfop.setSelectedItem(vo.getCfop());
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
        }
    }

    /**
     * Sets the record being built as the owner of every row in tblProdutos, in place, and stamps
     * the current time on rows that have no update time. It then returns tblProdutos.getObjects().
     * Example: with two rows, one stamped and one with a null time, both get vo as owner and only
     * the second gets a new timestamp.
     */
    private List getItens(TributacaoItem vo) {
        for (Object o : tblProdutos.getObjects()) {
            TributacaoItemProduto t = (TributacaoItemProduto) o;
            t.setTributacaoItem(vo);
            if (t.getDataAtualizacao() == null) {
                t.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
            }
        }
        return tblProdutos.getObjects();
    }

    /**
     * Builds a new TributacaoItem on every call instead of changing the old one, so every value
     * the save needs has to be copied here. getItens only stores the reference to vo in each row,
     * so calling it before the other setters does not matter.
     */
    @Override
    public void screenToCurrentObject() {
        TributacaoItem vo = new TributacaoItem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // The cast holds only after afterShow has replaced the string placeholders from initCombo
        // with TipoTributacaoItemCPFiscal records.
        vo.setTipoTributacaoItemCpFiscal((TipoTributacaoItemCPFiscal) cmbTributacao.getSelectedItem());
        vo.setTributacaoItemProduto(this.getItens(vo));
        vo.setIncidenciaIcms((IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem());
        vo.setIncidenciaIpi((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setCfop((Cfop) cmbCfop.getSelectedItem());
        // Carries over the timestamp kept by currentObjectToScreen, because no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTributacaoItem();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clearing, also resets the hidden timestamp, the identifier and the editado
     * flag, so btnPesquisar no longer asks for loaded products.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtIdentificador.setLong(null);
        editado = false;
    }

    @Override
    public void print() throws ExceptionService {

    }

    /**
     * Checks the record built by screenToCurrentObject, field by field in the order of the screen.
     * It stops at the first failure, shows that field's message and focuses the matching widget.
     * Example: a description is filled but no CFOP is selected, so the CFOP message appears and
     * false is returned before the product rule is reached.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TributacaoItem vo = (TributacaoItem) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoTributacaoItemCpFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo tipo de tributação é obrigatório.");
            cmbTributacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaIcms());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Icms é obrigatório.");
            cmbIncidenciaIcms.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaIpi());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Ipi é obrigatório.");
            cmbIncidenciaIpi.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Campo Incidência de Pis Cofins é obrigatório.");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCfop());
        if (!retValue) {
            DialogsHelper.showError("Campo Cfop é obrigatório.");
            cmbCfop.requestFocus();
            return false;
        }
        // Needs at least one product row. An empty tblProdutos gives getItens an empty list, so
        // the save is refused; this rule focuses no widget.
        retValue = vo.getTributacaoItemProduto() != null && vo.getTributacaoItemProduto().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um Produto.");
            return false;
        }
        return retValue;
    }

    /**
     * Opens the product finder and removes products that filterProdutos rejects. Each remaining
     * product is wrapped in a new TributacaoItemProduto with no owner and no timestamp; getItens
     * or salvarTributacaoItens fills those in later. A null finder result gives an empty list, so
     * callers can pass the result straight to addRows.
     */
    private List findProdutos() {
        List produtos = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        if (produtos != null) {
            produtos = filterProdutos(produtos);
            List aux = new ArrayList();
            for (Object o : produtos) {
                Produto p = (Produto) o;
                TributacaoItemProduto t = new TributacaoItemProduto();
                t.setProduto(p);
                aux.add(t);
            }
            return aux;
        }
        return new ArrayList();
    }

    /**
     * Moves the rows selected in tblProdutos to another TributacaoItem picked in a finder and
     * saves only those rows, apart from the normal save of the record on screen. Both a selection
     * and a target are required; if either is missing, a message is shown and nothing changes.
     */
    private void alterarTributacaoProdutos() {
        try {
            if (tblProdutos.getSelectedObjects() == null || tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Primeiro, selecione os produtos a ser alterados!");
                return;
            }
            TributacaoItem tributacaoItem = (TributacaoItem) FinderFrame.findOne(DAOFactory.getInstance().getDAOTributacaoItem());
            if (tributacaoItem == null) {
                DialogsHelper.showInfo("Selecione para qual tributação os produtos serão alterados!");
                return;
            }

            List produtos = new ArrayList();
            for (Object o : tblProdutos.getSelectedObjects()) {
                TributacaoItemProduto t = (TributacaoItemProduto) o;
                // The owner is changed on the row objects themselves, so they point to the new
                // record in memory even if the save below fails.
                t.setTributacaoItem(tributacaoItem);
                produtos.add(t);
            }
            Service.saveOrUpdateCollection(produtos);
            DialogsHelper.showInfo("Produtos alterados com sucesso!");
            // When a record is on screen, it is read again from the database by its identifier,
            // set as currentObject and then shown after clearScreen, which also resets editado and
            // the timestamp.
            TributacaoItem vo = (TributacaoItem) currentObject;
            if (vo != null) {
                TributacaoItem trib = (TributacaoItem) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTributacaoItem(), vo.getIdentificador());
                currentObject = trib;
                clearScreen();
                currentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the lookup combos in a fixed order: tax type, ICMS, IPI, PIS/COFINS, then CFOP. For
     * each of the first four, a failed lookup or an empty result throws FrameDependenceException
     * with its own message, and later combos are not loaded. Otherwise the list is installed as a
     * new combo model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List dados;
        try {
            dados = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoTributacaoItemCPFiscal());
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException("Nenhum tipo de tributação encontrado.");
            }
            // Replaces the string placeholders from initCombo with the loaded records, which
            // currentObjectToScreen selects from and screenToCurrentObject casts.
            cmbTributacao.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao procurar os tipos de tributação.");
        }

        Collection lista;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidencia ICMS");
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro, cadastre uma Incidência de Icms.");
        }
        DefaultComboBoxModel modelIcms = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaIcms.setModel(modelIcms);
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência IPI");
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro, cadastre uma Incidência de Ipi");
        }
        DefaultComboBoxModel modelIpi = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaIpi.setModel(modelIpi);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Incidência de Pis Cofins");
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException("Primeiro, cadastre uma Incidência de Pis Cofins");
        }
        DefaultComboBoxModel modelPisCofins = new DefaultComboBoxModel(lista.toArray());
        cmbIncidenciaPisCofins.setModel(modelPisCofins);

        // The CFOP combo is filled last through popularComboCfops, which installs the returned
        // list without an emptiness check.
        popularComboCfops((short) 1);
    }

    /**
     * Loads the CFOP list with simpleFindAll and installs it as the combo model. A service error
     * is logged and turned into FrameDependenceException.
     */
    private void popularComboCfops(short entradaSaida) throws FrameDependenceException {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("entSai", entradaSaida);
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getDAOCfop());
            cmbCfop.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao buscar os códigos CFOP's.");
        }
    }

    /**
     * Keeps only products that are not already rows of tblProdutos and for which the
     * findTributacaoItemProduto service call returns nothing for that product and company. A skip
     * of either kind sets showMessage, so one combined notice appears after the loop instead of
     * one per product. Example: the finder returns A, B and C, A is already a row, and the service
     * finds a link for B; only C is returned and the notice appears once.
     */
    private List filterProdutos(List produtos) {
        List produtosFiltrados = new ArrayList();
        boolean showMessage = false;
        if (!produtos.isEmpty()) {
            for (Object o : produtos) {
                boolean achou = false;
                Produto p = (Produto) o;
                for (Object oc : tblProdutos.getObjects()) {
                    TributacaoItemProduto ti = (TributacaoItemProduto) oc;
                    // Matching depends on Produto.equals between the finder results and the
                    // products already in the table.
                    if (p.equals(ti.getProduto())) {
                        achou = true;
                        showMessage = true;
                        break;
                    }
                }
                if (!achou) {
                    try {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("produto", p);
                        // The lookup uses the company of the record on screen, or the logged-in
                        // company when no record is loaded.
                        if (currentObject != null) {
                            TributacaoItem trib = (TributacaoItem) currentObject;
                            request.setAttribute("empresa", trib.getEmpresa());
                        } else {
                            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                        }
                        TributacaoItemProduto tributacaoItemProduto = (TributacaoItemProduto) ServiceFactory.getTributacaoItemService().execute(request, "findTributacaoItemProduto");
                        if (tributacaoItemProduto != null) {
                            achou = true;
                            showMessage = true;
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        // A product that could not be checked counts as found, so it is not added.
                        // showMessage is not set here because the error has already been shown.
                        achou = true;
                    }
                }
                if (!achou) {
                    produtosFiltrados.add(p);
                }
            }
        }
        if (showMessage) {
            DialogsHelper.showError("Alguns produtos não puderam ser adicionados pois já existem na tabela ou por já "
                    + "estarem cadastrados em outra tributação!");
        }
        return produtosFiltrados;
    }

    /**
     * Initializes the record with depth 1, then does the same for the product of every row. The
     * record's product list must not be null, since the loop walks it.
     */
    @Override
    public void initializeObject(Object o) {
        TributacaoItem vo = (TributacaoItem) o;
        initializeObject(getDAO(), vo, 1);
        for (TributacaoItemProduto item : vo.getTributacaoItemProduto()) {
            initializeObject(DAOFactory.getInstance().getProdutoDAO(), item.getProduto(), 1);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregar)) {
            carregarProdutos();
        } else if (e.getSource().equals(btnPesquisar)) {
            // In edit mode with an empty product table, the search is refused and the user is
            // asked to load products first. With rows present, or outside edit mode, the found
            // products are added to tblProdutos.
            if (editado && tblProdutos.getObjects().isEmpty()) {
                DialogsHelper.showError("Primeiro carregue os Produtos!");
            } else {
                List aux = findProdutos();
                tblProdutos.addRows(aux, true);
            }
        } else if (e.getSource().equals(btnAlterar)) {
            alterarTributacaoProdutos();
        } else if (e.getSource().equals(btnAdicionar)) {
            adicionarProdutos();
        } else if (e.getSource().equals(btnRemoverAtualizar)) {
            removerProdutosAtualizados();
        } else if (e.getSource().equals(btnSalvar)) {
            salvarTributacaoItens();
        }
    }

    /**
     * Adds the product rows of the record on screen to tblProdutos inside ThreadExecuteWithWait,
     * which shows a progress message. With no current record, nothing is added.
     */
    private void carregarProdutos() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                TributacaoItem vo = (TributacaoItem) currentObject;
                if (vo == null) {
                    return;
                }
                tblProdutos.addRows(vo.getTributacaoItemProduto(), false);
            }
        };
        ThreadExecuteWithWait.execute(e, "Carregando produtos...");
    }

    /**
     * editado is set only after the base edit action returns, so if that call throws, the flag
     * keeps its old value.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        editado = true;
    }

    /**
     * Adds finder results to the staging table. The duplicate check in filterProdutos still
     * compares against tblProdutos, not against this table.
     */
    private void adicionarProdutos() {
        List aux = findProdutos();
        tblProdutosAtualizar.addRows(aux, true);
    }

    /**
     * Needs a record chosen in the search panel. Every staged row is given that record as owner,
     * and the whole table is saved in one saveOrUpdateCollection call.
     */
    private void salvarTributacaoItens() {
        if (pnlTributacaoItemCupom.getCurrentObject() == null) {
            DialogsHelper.showError("Tabela Tributação de Itens é obrigatório.");
            pnlTributacaoItemCupom.requestFocus();
            return;
        }
        try {
            TributacaoItem base = (TributacaoItem) pnlTributacaoItemCupom.getCurrentObject();
            for (Object o : tblProdutosAtualizar.getObjects()) {
                TributacaoItemProduto t = (TributacaoItemProduto) o;
                t.setTributacaoItem(base);
            }
            Service.saveOrUpdateCollection(tblProdutosAtualizar.getObjects());
            DialogsHelper.showInfo("Produtos salvos.");
            // The table is cleared only after the save succeeds, so after a service error the
            // staged rows stay for another try.
            tblProdutosAtualizar.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Removes the selected rows from the staging table model only; this method makes no service
     * call.
     */
    private void removerProdutosAtualizados() {
        tblProdutosAtualizar.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Registers one extra menu option with id 1, which is the id processOption checks.
     */
    @Override
    public List getOptions() {
        List list = new LinkedList();
        list.add(OptionMenu.newInstance().setIdOption(1).setTexto("Copiar tributacoes empresa"));
        return list;
    }

    /**
     * Compares the option id with the one registered in getOptions.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
        }
    }
}
