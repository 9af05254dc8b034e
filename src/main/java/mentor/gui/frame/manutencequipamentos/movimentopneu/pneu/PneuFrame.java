/*
 * A Swing editing panel for tire records (Pneu). A header shows the identifier, the company and
 * the date, and two tabs follow: Cadastro holds the record's fields and its product, model and
 * invoice-item lookups, and Ficha lists the tire's movements. A record moves from currentObject to
 * the fields in currentObjectToScreen and back as a new Pneu in screenToCurrentObject.
 * isValidBeforeSave then checks that Pneu, and confirmAction sends it to the tire service and
 * stores the returned object. dataAtualizacao is the only state kept across these calls that never
 * appears on screen. The options menu can load a list of tires built from third-party invoices in
 * a dialog.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.pneu;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.gerarpneupornotaterceiro.GerarPneuPorNotaTerceirosFrame;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.model.MovimentoPneuColumnModel;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.model.MovimentoPneuTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PneuFrame extends BasePanel implements ActionListener, OptionMenuClass {

    /**
     * Used by popularComboBox and findMovimentacoesPneus to log service failures next to the error
     * dialog shown to the user.
     */
    private final TLogger logger = TLogger.get(PneuFrame.class);

    /**
     * Update timestamp of the loaded record, kept off screen. currentObjectToScreen sets it,
     * screenToCurrentObject writes it back into the new Pneu, and clearScreen nulls it so a fresh
     * record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnCarregarMovimentoPneu;
    private ContatoComboBox cmbRecap;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoDOT;
    private ContatoLabel lblDesenho;
    private ContatoLabel lblNumeroFogo;
    private ContatoLabel lblRecap;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSulco;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlFicha;
    private SearchEntityFrame pnlItemNotaTerceiros;
    private SearchEntityFrame pnlModeloPneu;
    private SearchEntityFrame pnlProduto;
    private ContatoTable tblMovimentoPneu;
    private ContatoTextField txtCodigoDOT;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDesenho;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumeroFogo;
    private ContatoTextField txtSerie;
    private ContatoDoubleTextField txtSulco;

    /**
     * initComponents must run first because the other three calls use the fields it creates.
     * initTable must come after it so its model replaces the one initComponents assigns. The last
     * call affects only the Ficha tab panel.
     */
    public PneuFrame() {
        initComponents();
        initFields();
        popularComboBox();
        initTable();
        pnlFicha.setDontController();
    }

    /**
     * Builds the layout. In the Cadastro tab each label sits one grid row above its field: labels
     * in rows 2 and 4, fields in rows 3 and 5. The product and model lookups take rows 6 and 7 and
     * the invoice item takes row 9. The Ficha tab holds the load button above a scrolling table.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        txtSerie = new ContatoTextField();
        txtNumeroFogo = new ContatoTextField();
        txtCodigoDOT = new ContatoTextField();
        txtSulco = new ContatoDoubleTextField();
        lblSerie = new ContatoLabel();
        lblNumeroFogo = new ContatoLabel();
        lblCodigoDOT = new ContatoLabel();
        lblSulco = new ContatoLabel();
        cmbRecap = new ContatoComboBox();
        lblRecap = new ContatoLabel();
        pnlProduto = new SearchEntityFrame();
        pnlItemNotaTerceiros = new SearchEntityFrame();
        pnlModeloPneu = new SearchEntityFrame();
        lblDesenho = new ContatoLabel();
        txtDesenho = new ContatoTextField();
        pnlFicha = new ContatoPanel();
        btnCarregarMovimentoPneu = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblMovimentoPneu = new ContatoTable();

        // The panel itself uses a grid: the header goes in row 1 and the tabbed pane in row 3.
        setLayout(new GridBagLayout());

        pnlCabecalho.setName(""); // NOI18N
        GridBagConstraints gridBagConstraints;

        // The header's fields share row 1: identifier in column 0, company in column 1, date in
        // column 2. Only the identifier has a label, placed in row 0 above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlCabecalho.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Spanning four columns and anchored northwest, the header stays at the top left when the
        // panel grows.
        add(pnlCabecalho, gridBagConstraints);

        txtSerie.setName(""); // NOI18N
        txtSerie.setPreferredSize(new Dimension(200, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtSerie, gridBagConstraints);

        txtNumeroFogo.setName(""); // NOI18N
        txtNumeroFogo.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNumeroFogo, gridBagConstraints);

        txtCodigoDOT.setName(""); // NOI18N
        txtCodigoDOT.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoDOT, gridBagConstraints);

        txtSulco.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtSulco, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblSerie, gridBagConstraints);

        lblNumeroFogo.setText("N\u00famero Fogo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblNumeroFogo, gridBagConstraints);

        lblCodigoDOT.setText("C\u00f3digo DOT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigoDOT, gridBagConstraints);

        lblSulco.setText("Sulco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblSulco, gridBagConstraints);

        cmbRecap.setName(""); // NOI18N
        // Item changes on the Recap combo are forwarded to cmbRecapItemStateChanged.
        cmbRecap.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbRecapItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbRecap, gridBagConstraints);

        lblRecap.setText("Recap");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblRecap, gridBagConstraints);

        // weightx 1.0 lets the product lookup's column take any extra width in the Cadastro tab.
        pnlProduto.setMinimumSize(new Dimension(680, 44));
        pnlProduto.setPreferredSize(new Dimension(680, 44));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlProduto, gridBagConstraints);

        // With weighty 1.0 and a width of 18 columns, the invoice panel takes the tab's spare
        // height, so the rows above it stay packed at the top.
        pnlItemNotaTerceiros.setBorder(BorderFactory.createTitledBorder("Nota Fiscal de Compra"));
        pnlItemNotaTerceiros.setMinimumSize(new Dimension(684, 65));
        pnlItemNotaTerceiros.setPreferredSize(new Dimension(684, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(pnlItemNotaTerceiros, gridBagConstraints);

        pnlModeloPneu.setMinimumSize(new Dimension(680, 44));
        pnlModeloPneu.setPreferredSize(new Dimension(680, 44));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlModeloPneu, gridBagConstraints);

        lblDesenho.setText("Desenho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDesenho, gridBagConstraints);

        txtDesenho.setName(""); // NOI18N
        txtDesenho.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDesenho, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        // Clicks reach actionPerformed because initFields registers this panel as the button's
        // listener.
        btnCarregarMovimentoPneu.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregarMovimentoPneu.setText("Carregar Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFicha.add(btnCarregarMovimentoPneu, gridBagConstraints);

        tblMovimentoPneu.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblMovimentoPneu);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // Both weights are 1.0 and fill is BOTH, so the table's scroll pane fills the Ficha tab
        // below the button.
        pnlFicha.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Ficha", pnlFicha);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Both weights of 1.0 give the tabbed pane all the space the header leaves over.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void cmbRecapItemStateChanged(ItemEvent evt) {

    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Index 0 is selected only when popularComboBox loaded at least one Recap. If the lookup failed
     * or returned nothing, the selection is skipped. The company name and the date always come from
     * the logged-in session and today, so they are not user input.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        if (cmbRecap.getItemCount() > 0) {
            cmbRecap.setSelectedIndex(0);
        }
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataCadastro.setCurrentDate(new Date());
        // With this null, the next screenToCurrentObject sends a Pneu with no update timestamp.
        dataAtualizacao = null;

    }

    @Override
    public void currentObjectToScreen() {
        // Fields are filled only when there is an object and it has an identifier. A Pneu with a
        // null identifier leaves the screen as it was.
        Pneu vo = (Pneu) currentObject;
        if ((vo != null) && (vo.getIdentificador() != null)) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The company name comes from the record's own company here, unlike clearScreen, which
            // uses the session's company.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtSerie.setText(vo.getSerie());
            txtNumeroFogo.setText(vo.getNumeroFogo());
            txtCodigoDOT.setText(vo.getCodigoDOT());
            cmbRecap.setSelectedItem(vo.getRecap());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtSulco.setDouble(vo.getSulco());
            pnlProduto.setCurrentObject(vo.getProduto());
            pnlProduto.currentObjectToScreen();
            pnlModeloPneu.setCurrentObject(vo.getModeloPneu());
            pnlModeloPneu.currentObjectToScreen();
            // The invoice lookup sets and displays its object in one call, where the product and
            // model lookups need two.
            pnlItemNotaTerceiros.setAndShowCurrentObject(vo.getItemNotaFiscalTerceiros());
            // Kept so that saving the edited record carries back the timestamp it was loaded with.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDesenho.setText(vo.getDesenhoPneu());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new Pneu is built on every call, so any property of the previous currentObject not
        // copied below is lost. The company always comes from the session, not from the loaded
        // record.
        Pneu vo = new Pneu();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setSerie(txtSerie.getText());
        vo.setNumeroFogo(txtNumeroFogo.getText());
        vo.setCodigoDOT(txtCodigoDOT.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setRecap((Recap) cmbRecap.getSelectedItem());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setModeloPneu((ModeloPneu) pnlModeloPneu.getCurrentObject());
        vo.setSulco(txtSulco.getDouble());
        vo.setItemNotaFiscalTerceiros((ItemNotaTerceiros) pnlItemNotaTerceiros.getCurrentObject());
        vo.setDesenhoPneu(txtDesenho.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPneu();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }

    /**
     * The identifier, company and date are read-only because only code fills them: the loaded
     * record, or the session and today's date in clearScreen.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        // Each lookup panel gets the DAO it searches. The invoice item's DAO comes from
        // DAOFactory, while the others come from CoreDAOFactory.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlModeloPneu.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloPneu());
        pnlItemNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOItemNotaTerceiros());
        btnCarregarMovimentoPneu.addActionListener(this);
        // Sets the Desenho field's width to 11 columns.
        txtDesenho.setColuns(11);
    }

    /**
     * Loads every Recap once, at construction. If the lookup fails, an error dialog is shown, the
     * failure is logged, and the combo stays empty. With no Recap to choose, the Recap check in
     * isValidBeforeSave stops any save.
     */
    private void popularComboBox() {
        try {
            List<Recap> recap = (List<Recap>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAORecap());
            cmbRecap.setObjects(recap);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao buscar por Tipos de Movimento Pneu !");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the Pneu that screenToCurrentObject built. Checks run in order and stop at the first
     * failure, which shows its own message. For example, a blank série with no product shows only
     * the série message. Null and empty strings are both rejected, but a whitespace-only string
     * passes isEmpty. Sulco, DOT code, Desenho and the invoice item are not required.
     */
    @Override
    public boolean isValidBeforeSave() {
        Pneu vo = (Pneu) currentObject;
        if (vo.getSerie() == null || vo.getSerie().isEmpty()) {
            DialogsHelper.showError("Informe a s\u00e9rie do pneu!");
            return false;
        }
        if (vo.getNumeroFogo() == null || vo.getNumeroFogo().isEmpty()) {
            DialogsHelper.showError("Informe o N\u00famero de Fogo do pneu!");
            return false;
        }
        if (vo.getProduto() == null) {
            DialogsHelper.showError("Informe o produto!");
            return false;
        }
        if (vo.getRecap() == null) {
            DialogsHelper.showError("Informe o recap do pneu!");
            return false;
        }
        if (vo.getModeloPneu() == null) {
            DialogsHelper.showError("Informe o Modelo do pneu!");
            return false;
        }
        return true;
    }

    /**
     * The movement model starts with no rows. Rows arrive only through findMovimentacoesPneus, and
     * the table is read-only.
     */
    private void initTable() {
        tblMovimentoPneu.setModel(new MovimentoPneuTableModel(null));
        tblMovimentoPneu.setColumnModel(new MovimentoPneuColumnModel());
        tblMovimentoPneu.setReadOnly();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the load-movements button is handled; events from any other source are ignored.
        if (e.getSource().equals(btnCarregarMovimentoPneu)) {
            findMovimentacoesPneus();
        }
    }

    /**
     * Asks the movement service for the current tire's movements and adds the returned list to the
     * Ficha table.
     */
    private void findMovimentacoesPneus() {
        try {
            // Only a missing object is rejected here. Whatever Pneu is current, saved or not, is
            // sent to the service as is.
            if (currentObject == null) {
                DialogsHelper.showError("Primeiro, informe o pneu!");
                return;
            }
            Pneu vo = (Pneu) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            // The service reads the tire from the "pneu" attribute of the request.
            r.setAttribute("pneu", vo);
            List movimentos = (List) CoreServiceFactory.getServiceMovimentoPneu().execute(r, "getMovimentosPorPneu");
            tblMovimentoPneu.addRows(movimentos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Movimentos. " + ex.getMessage());
        }

    }

    /**
     * Sends the validated Pneu and the session's maintenance-equipment options to the tire
     * service. The returned object replaces currentObject. An ExceptionService from the call is
     * not caught here and goes to the caller.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Pneu vo = (Pneu) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pneu", vo);
        request.setAttribute("opManutencao", StaticObjects.getOpcoesManutencEquip());
        currentObject = CoreServiceFactory.getServicePneu().execute(request, "gerarPneuAndMovimentoPneuEstoque");
    }

    /**
     * Returns one menu entry with id 1, the id processOption checks for.
     */
    @Override
    public List getOptions() {
        List link = new ArrayList();

        link.add(OptionMenu.newInstance().setTexto("Gerar Pneu por Nota Terceiros").setIdOption(1));
        return link;
    }

    @Override
    public void processOption(OptionMenu option) {
        // A null or empty list from the dialog leaves the panel unchanged. Otherwise the list
        // becomes the panel's record list, navigation moves to its first entry, and the component
        // state is updated through ManageComponents.
        if (option.getIdOption() == 1) {
            List<Pneu> listPneus = (List<Pneu>) GerarPneuPorNotaTerceirosFrame.showDialog();
            if ((listPneus != null) && (!listPneus.isEmpty())) {
                setList(listPneus);
                first();
                ManageComponents.manageComponentsState(this, 0, true);
            }
        }
    }

    /**
     * The copy keeps the other field values but loses its identifier, which is set to 0, and its
     * Número Fogo. isValidBeforeSave then rejects the copy until a new Número Fogo is entered.
     */
    @Override
    public void cloneObject() throws Exception {
        txtIdentificador.setLong(0L);
        txtNumeroFogo.setText(null);
    }
}
