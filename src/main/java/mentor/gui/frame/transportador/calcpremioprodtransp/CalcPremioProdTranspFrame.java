/*
 * Screen for a CalcPremioProdTransp record built over a date range. The user picks a start date,
 * an end date and a ModCalcPremioProdTransp model, then presses Processar; a service call returns
 * one row per motorista, which fills the driver table and the total. Selecting a driver fills the
 * CTe, RPS and pre-RPS tabs from that row, and selecting a CTe fills the side table from its
 * transport set. Right-clicking a detail row opens the source document in its own frame inside a
 * modal dialog. The inherited BasePanel hooks handle the rest: afterShow fills the model combo,
 * initializeObject and currentObjectToScreen load a saved record, screenToCurrentObject rebuilds
 * currentObject from the screen, and isValidBeforeSave checks that object.
 */
package mentor.gui.frame.transportador.calcpremioprodtransp;

import com.touchcomp.basementor.model.vo.CalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.CteCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.MotoCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.PreRpsCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.RpsCalcPremioProdTransp;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.CteCalcPremioProdTransColumnModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.CteCalcPremioProdTransTableModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.MotoCalcPremioProdTransColumnModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.MotoCalcPremioProdTransTableModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.PlacaVeiculoCteCalcPremioProdTransColumnModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.PlacaVeiculoCteCalcPremioProdTransTableModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.PreRpsCalcPremioProdTransColumnModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.PreRpsCalcPremioProdTransTableModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.RpsCalcPremioProdTransColumnModel;
import mentor.gui.frame.transportador.calcpremioprodtransp.model.RpsCalcPremioProdTransTableModel;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.modcalcpremioprodtransp.ModCalcPremioProdTranspFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Most of the work happens in the BasePanel hooks overridden below. The only state kept outside
 * the Swing components is the inherited currentObject and the dataAtualizacao field; the driver
 * table's rows act as the working list for both the total and the saved record.
 */
public class CalcPremioProdTranspFrame extends BasePanel {

    /**
     * One logger is shared by every instance. It records service and frame-dependence exceptions
     * before the matching error dialog is shown to the user.
     */
    private static TLogger logger = TLogger.get(CalcPremioProdTranspFrame.class);

    /**
     * Copied from the loaded record in currentObjectToScreen and written back in
     * screenToCurrentObject. Without it, each rebuilt object would carry a null dataAtualizacao
     * even when the record came from storage.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run before initTables, because initTables replaces the placeholder
     * models of tables that initComponents creates. The component tweaks below come last so they
     * apply to the finished components.
     */
    public CalcPremioProdTranspFrame() {
        initComponents();
        initTables();
        // The total is never typed in. It is either computed by calcularTotalProdutividade after
        // processing or loaded from the record's valorTotalPremio.
        txtTotalProdutividade.setReadOnly();

        // These four inputs feed the processing step. bloquearCampos disables the same four once a
        // calculation has produced driver rows.
        txtDataInicial.setReadWriteDontUpdate();
        txtDataFinal.setReadWriteDontUpdate();
        txtDataEmissao.setReadWriteDontUpdate();
        cmbModeloPremiacao.setReadWriteDontUpdate();
    }

    /**
     * Builds every component and places it in a GridBagLayout. Row 1 holds identificador, data
     * cadastro and empresa; row 2 the date labels; row 3 the date fields; rows 4 and 5 the model
     * label and combo; row 7 the button; row 8 the driver table; row 9 the totals panel; row 13
     * the tabbed detail tables.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        btnProcessar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblMotoristas = new ContatoTable();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblCte = new ContatoTable();
        jScrollPane5 = new JScrollPane();
        tblPlacaVeiculoCte = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRps = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPreRps = new ContatoTable();
        contatoLabel5 = new ContatoLabel();
        cmbModeloPremiacao = new ContatoComboBox();
        pnlTotalizadores = new ContatoPanel();
        txtTotalProdutividade = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // No gridx or gridy is set here, so GridBagConstraints falls back to relative placement
        // and this first component lands in the first cell.
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        // Cadastro date and empresa share row 1 with the identificador field, taking columns 3 and
        // 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The button spans the five columns used by the fields above. Its listener forwards to the
        // event overload, which in turn calls the no-argument processing method.
        btnProcessar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(110, 20));
        btnProcessar.setPreferredSize(new Dimension(110, 20));
        btnProcessar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        add(btnProcessar, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(300, 300));
        jScrollPane1.setPreferredSize(new Dimension(300, 300));

        // These 4x4 "Title" models are placeholders only. initTableMotorista and the other init
        // methods install the real table and column models right after construction.
        tblMotoristas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblMotoristas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane1, gridBagConstraints);

        // Inside the Cte tab, the CTe table spans columns 0 to 4. The vehicle table sits at column
        // 5 with nonzero weights, so any extra width and height in the tab goes to it.
        jScrollPane4.setMinimumSize(new Dimension(850, 300));
        jScrollPane4.setPreferredSize(new Dimension(850, 300));

        tblCte.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(300, 300));
        jScrollPane5.setPreferredSize(new Dimension(300, 402));

        tblPlacaVeiculoCte.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblPlacaVeiculoCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        // Tabs are added in the order Cte, Rps, PreRps. Each tab panel holds one scroll pane; the
        // Cte tab is the only one with a second table.
        contatoTabbedPane1.addTab("Cte", contatoPanel1);

        jScrollPane3.setMinimumSize(new Dimension(300, 300));
        jScrollPane3.setPreferredSize(new Dimension(300, 300));

        tblRps.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Rps", contatoPanel2);

        jScrollPane2.setMinimumSize(new Dimension(300, 300));
        jScrollPane2.setPreferredSize(new Dimension(300, 300));

        tblPreRps.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPreRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("PreRps", contatoPanel3);

        // The tabbed pane starts at row 13, spans 7 rows and fills both directions. Its weights
        // let it absorb resizing, while the fixed-size driver table stays at 300 pixels tall.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel5.setText("Modelo de Premiação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbModeloPremiacao, gridBagConstraints);

        // In the totals panel the label is at gridy 4 and the field at gridy 5, so the label shows
        // above the value.
        txtTotalProdutividade.setMinimumSize(new Dimension(110, 18));
        txtTotalProdutividade.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTotalizadores.add(txtTotalProdutividade, gridBagConstraints);

        contatoLabel27.setText("Total Produtividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTotalizadores.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        add(pnlTotalizadores, gridBagConstraints);
    }

    /**
     * Keeps the generated listener signature apart from the logic, which lives in the no-argument
     * overload.
     */
    private void btnProcessarActionPerformed(ActionEvent evt) {
        btnProcessarActionPerformed();
    }

    /**
     * Casts the incoming object to CalcPremioProdTransp and runs it through the frame's DAO. It
     * then does the same for each driver row's motorista and that motorista's pessoa, so both are
     * ready before currentObjectToScreen reads them. An object of another type fails at the cast.
     */
    @Override
    public void initializeObject(Object o) {
        CalcPremioProdTransp vo = (CalcPremioProdTransp) o;
        initializeObject(getDAO(), vo, 1);
        for (MotoCalcPremioProdTransp m : vo.getMotoCalcProdTransp()) {
            initializeObject(getDAO(), m.getMotorista(), 0);
            initializeObject(getDAO(), m.getMotorista().getPessoa(), 0);
        }
    }

    /**
     * Does nothing when currentObject is null, leaving the screen as it is. Otherwise it copies
     * each field of the record onto its component.
     */
    @Override
    public void currentObjectToScreen() {
        CalcPremioProdTransp vo = (CalcPremioProdTransp) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            // The saved driver list becomes the table's rows. Selecting one of them later fills
            // the detail tabs through showDadosMotorista.
            tblMotoristas.addRows(vo.getMotoCalcProdTransp(), false);

            // Remembered so that the next screenToCurrentObject can copy it into the object it
            // builds.
            dataAtualizacao = vo.getDataAtualizacao();
            cmbModeloPremiacao.setSelectedItem(vo.getModCalcPremioProd());
            txtTotalProdutividade.setDouble(vo.getValorTotalPremio());
        }
    }

    /**
     * Always builds a fresh CalcPremioProdTransp rather than editing the loaded one. Any field not
     * set here, apart from the copied dataAtualizacao, starts from the new instance's defaults.
     */
    @Override
    public void screenToCurrentObject() {
        CalcPremioProdTransp vo = new CalcPremioProdTransp();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro((txtDataCadastro.getCurrentDate()));
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // The new vo is passed in so that each kept driver row points back to this object, not to
        // the one it was loaded with.
        vo.setMotoCalcProdTransp(getMotoCalcProdTransp(vo));
        vo.setValorTotalPremio(txtTotalProdutividade.getDouble());
        vo.setModCalcPremioProd((ModCalcPremioProdTransp) cmbModeloPremiacao.getSelectedItem());

        currentObject = vo;
    }

    /**
     * The same DAO is used for every initializeObject call in this frame: the record, its
     * motoristas, the selected model in processing, and driver rows in initializeMotorista.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCalcPremioProdTransp();
    }

    /**
     * Start date is focused first because it is the first input the processing step checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Each call swaps one placeholder model for the real one. initTableRps configures tblPreRps
     * and initTablePreRps configures tblRps, so the table a method touches must be read from its
     * body.
     */
    private void initTables() {
        initTableMotorista();
        initTableCte();
        initTablePlacaVeiculoCte();
        initTableRps();
        initTablePreRps();
    }

    /**
     * Runs on each selection change in the driver table. When the selection becomes empty, the
     * three detail tables keep the rows they already show. With a selected driver, the row is
     * initialized first and only then are its CTe, pre-RPS and RPS lists read.
     */
    private void showDadosMotorista() {
        MotoCalcPremioProdTransp m = (MotoCalcPremioProdTransp) tblMotoristas.getSelectedObject();
        if (m != null) {
            initializeMotorista(m);
            tblCte.addRows(m.getCteCalcPremioProdTransp(), false);
            tblPreRps.addRows(m.getPreRpsCalcPremioProdTransp(), false);
            tblRps.addRows(m.getRpsCalcPremioProdTransp(), false);
        }
    }

    /**
     * Keeps only rows with valorPremio above zero and points each kept row at vo. Example: rows
     * with prizes 150.0, 0.0 and 80.0 give a list of two, and the 0.0 row is neither linked nor
     * saved.
     */
    private List<MotoCalcPremioProdTransp> getMotoCalcProdTransp(CalcPremioProdTransp vo) {
        List r = new ArrayList();
        for (Object o : tblMotoristas.getObjects()) {
            MotoCalcPremioProdTransp m = (MotoCalcPremioProdTransp) o;
            if (m.getValorPremio() > 0.0) {
                m.setCalcPremioProdTransp(vo);
                r.add(m);
            }
        }
        return r;
    }

    /**
     * Validates the inputs, calls the calcularPremioProducao service with them, and loads the
     * result into the driver table. The work runs inside an ExecuteWithWait handed to
     * ThreadExecuteWithWait together with a wait message.
     */
    private void btnProcessarActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {

                    // The checks below run in order. The first missing value shows its message,
                    // moves focus to its field and returns before the service is called.
                    Date datain = txtDataInicial.getCurrentDate();
                    Date dataFinal = txtDataFinal.getCurrentDate();
                    ModCalcPremioProdTransp mod = (ModCalcPremioProdTransp) cmbModeloPremiacao.getSelectedItem();
                    initializeObject(getDAO(), mod, 1);

                    if (datain == null) {
                        DialogsHelper.showError("Informe a data Inicial.");
                        txtDataInicial.requestFocus();
                        return;
                    }

                    if (dataFinal == null) {
                        DialogsHelper.showError("Informe a data Final.");
                        txtDataFinal.requestFocus();
                        return;
                    }

                    if (mod == null) {
                        DialogsHelper.showError("Informe o modelo de diarias.");
                        cmbModeloPremiacao.requestFocus();
                        return;
                    }

                    // The three inputs reach the service under these attribute keys, so renaming a
                    // key here changes what the service call receives.
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("dataIn", datain);
                    c.setAttribute("dataFim", dataFinal);
                    c.setAttribute("modeloCalcPremioProdTransp", mod);

                    // The returned list becomes the driver rows. After that the total is
                    // recomputed from those rows and the inputs are locked. An ExceptionService is
                    // logged and shown with its message, and then the table, total and fields stay
                    // as they were.
                    List moto = (List) ServiceFactory.getServiceCalPremioProdTransp().execute(c, "calcularPremioProducao");
                    tblMotoristas.addRows(moto, false);
                    calcularTotalProdutividade();
                    bloquearCampos();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular a produtividade.\n" + ex.getMessage());
                }
            }
        };
        // This text is shown while the ExecuteWithWait body runs.
        ThreadExecuteWithWait.execute(e, "Processando produtividade.");
    }

    /**
     * Loads every ModCalcPremioProdTransp into the combo. A null or empty result throws a
     * FrameDependenceException linking to ModCalcPremioProdTranspFrame. That exception is not an
     * ExceptionService, so it passes the catch below unchanged. A service failure is logged and
     * rethrown as a FrameDependenceException with a fixed message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOModCalcPremioProdTransp());
            if (l == null || l.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ModCalcPremioProdTranspFrame.class).setTexto("Primeiro, cadastre os Modelos de calculo de premiação."));
            } else {
                cmbModeloPremiacao.setModel(new DefaultComboBoxModel(l.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modelos de calculo de premio de produção.");
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks start date, end
     * date, emission date and model in that order, stopping at the first failure with a message
     * and focus move. It then requires at least one driver row. Example: if processing gave every
     * driver a prize of 0.0, getMotoCalcProdTransp kept none and the save is refused.
     */
    @Override
    public boolean isValidBeforeSave() {
        CalcPremioProdTransp vo = (CalcPremioProdTransp) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (retValue == false) {
            DialogsHelper.showError("Campo data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (retValue == false) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            DialogsHelper.showError("Campo data emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getModCalcPremioProd());
        if (retValue == false) {
            DialogsHelper.showError("Campo modelo de cálculo é obrigatório.");
            cmbModeloPremiacao.requestFocus();
            return retValue;
        }

        retValue = vo.getMotoCalcProdTransp() != null && vo.getMotoCalcProdTransp().size() > 0;
        if (retValue == false) {
            DialogsHelper.showError("A produtividade deve ter ao menos um motorista com valor de prêmio.");
            return retValue;
        }

        // Only after every local check passes does the inherited validation get a say.
        return super.isValidBeforeSave();
    }

    /**
     * Sums valorPremio over all table rows, zero rows included, which adds nothing. Example: 150.0
     * + 0.0 + 80.0 puts 230.0 in the total field.
     */
    private void calcularTotalProdutividade() {
        double vlr = 0.0;
        for (Object o : tblMotoristas.getObjects()) {
            MotoCalcPremioProdTransp m = (MotoCalcPremioProdTransp) o;
            vlr += m.getValorPremio();
        }
        txtTotalProdutividade.setDouble(vlr);
    }

    /**
     * Initializes one driver row through the frame's DAO. showDadosMotorista calls it before
     * reading the row's detail lists.
     */
    private void initializeMotorista(MotoCalcPremioProdTransp m) {
        initializeObject(getDAO(), m, 1);
    }

    /**
     * CTe rows come from the selected driver. This table gets a right-click menu for opening the
     * source CTe and a selection listener that fills the vehicle table.
     */
    private void initTableCte() {
        tblCte.setModel(new CteCalcPremioProdTransTableModel(null));
        tblCte.setColumnModel(new CteCalcPremioProdTransColumnModel());
        tblCte.setReadWrite();
        tblCte.setDontController();
        tblCte.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // The menu only opens on a right click (BUTTON3), and only when a row is already
                // selected, because showCteOriginal reads the selection.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if (tblCte.getSelectedObject() != null) {
                        showPopup(e);
                    }
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu j = new JPopupMenu();
                JMenuItem j1 = new JMenuItem("Visualizar Cte Origem");
                j1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showCteOriginal();
                    }
                });
                j.add(j1);
                j.show(tblCte, e.getX(), e.getY());
            }
        });
        // A selected CTe fills the vehicle table from its conjunto transportador's vehicle list,
        // and an empty selection clears the vehicle table. The chain from the row to the CTe to
        // the conjunto is not null-checked.
        tblCte.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                CteCalcPremioProdTransp cte = (CteCalcPremioProdTransp) tblCte.getSelectedObject();
                if (cte != null) {
                    tblPlacaVeiculoCte.addRows(cte.getCte().getConjuntoTransportador().getConjuntoTranspVeiculo(), false);
                } else {
                    tblPlacaVeiculoCte.clear();
                }
            }
        });
    }

    /**
     * Opens the selected row's CTe in a new CteFrame: afterShow first, then set, initialize and
     * show the object. The frame becomes the content of a modal dialog sized to the main frame's
     * maximum on-screen size.
     */
    private void showCteOriginal() {
        try {
            CteCalcPremioProdTransp i = (CteCalcPremioProdTransp) tblCte.getSelectedObject();
            CteFrame c = new CteFrame();
            // A FrameDependenceException from afterShow skips the dialog. It is logged, and its
            // message is shown.
            c.afterShow();
            c.setCurrentObject(i.getCte());
            c.initializeObject(i.getCte());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            // Because the dialog is modal, this call blocks until the user closes it.
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Configures tblPreRps with the pre-RPS table and column models, plus a right-click menu that
     * opens the source pre-RPS when a row is selected.
     */
    private void initTableRps() {
        tblPreRps.setModel(new PreRpsCalcPremioProdTransTableModel(null));
        tblPreRps.setColumnModel(new PreRpsCalcPremioProdTransColumnModel());
        tblPreRps.setReadWrite();
        tblPreRps.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if (tblPreRps.getSelectedObject() != null) {
                        showPopup(e);
                    }
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu j = new JPopupMenu();
                JMenuItem j1 = new JMenuItem("Visualizar Pre-Rps");
                j1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showPreRpsOriginal();
                    }
                });
                j.add(j1);
                j.show(tblPreRps, e.getX(), e.getY());
            }
        });
    }

    /**
     * Same steps as showCteOriginal, applied to the selected row's PreRpsTransporte in a
     * PreRpsTransporteFrame.
     */
    private void showPreRpsOriginal() {
        try {
            PreRpsCalcPremioProdTransp i = (PreRpsCalcPremioProdTransp) tblPreRps.getSelectedObject();
            PreRpsTransporteFrame c = new PreRpsTransporteFrame();
            c.afterShow();
            c.setCurrentObject(i.getPreRpsTransporte());
            c.initializeObject(i.getPreRpsTransporte());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Configures tblRps with the RPS table and column models, plus a right-click menu that opens
     * the source RPS when a row is selected.
     */
    private void initTablePreRps() {
        tblRps.setModel(new RpsCalcPremioProdTransTableModel(null));
        tblRps.setColumnModel(new RpsCalcPremioProdTransColumnModel());
        tblRps.setReadWrite();
        tblRps.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if (tblRps.getSelectedObject() != null) {
                        showPopup(e);
                    }
                }
            }

            private void showPopup(MouseEvent e) {
                JPopupMenu j = new JPopupMenu();
                JMenuItem j1 = new JMenuItem("Visualizar Rps");
                j1.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        showRpsOriginal();
                    }
                });
                j.add(j1);
                j.show(tblRps, e.getX(), e.getY());
            }
        });
    }

    /**
     * Same steps as showCteOriginal, applied to the selected row's Rps in an RpsFrame.
     */
    private void showRpsOriginal() {
        try {
            RpsCalcPremioProdTransp i = (RpsCalcPremioProdTransp) tblRps.getSelectedObject();
            RpsFrame c = new RpsFrame();
            c.afterShow();
            c.setCurrentObject(i.getRps());
            c.initializeObject(i.getRps());
            c.currentObjectToScreen();

            ContatoDialog cd = new ContatoDialog();
            cd.setModal(true);
            cd.setContentPane(c);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            ContatoManageComponents.manageComponentsState(c, 0, true, 4);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Every selection change in this table calls showDadosMotorista, which drives the three detail
     * tabs.
     */
    private void initTableMotorista() {
        tblMotoristas.setModel(new MotoCalcPremioProdTransTableModel(null));
        tblMotoristas.setColumnModel(new MotoCalcPremioProdTransColumnModel());
        tblMotoristas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showDadosMotorista();
            }
        });
        tblMotoristas.setDontController();
    }

    /**
     * Disables the four processing inputs after a successful run, so the period and model on
     * screen stay the ones that produced the driver rows.
     */
    private void bloquearCampos() {
        txtDataInicial.setEnabled(false);
        txtDataFinal.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        cmbModeloPremiacao.setEnabled(false);
    }

    /**
     * Rows are set only by the CTe selection listener in initTableCte.
     */
    private void initTablePlacaVeiculoCte() {
        tblPlacaVeiculoCte.setModel(new PlacaVeiculoCteCalcPremioProdTransTableModel(null));
        tblPlacaVeiculoCte.setColumnModel(new PlacaVeiculoCteCalcPremioProdTransColumnModel());
        tblPlacaVeiculoCte.setReadWrite();
    }
    /**
     * Components are created in initComponents. All five tables get their real models in
     * initTables.
     */
    private ContatoButton btnProcessar;
    private ContatoComboBox cmbModeloPremiacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoPanel pnlTotalizadores;
    private ContatoTable tblCte;
    private ContatoTable tblMotoristas;
    private ContatoTable tblPlacaVeiculoCte;
    private ContatoTable tblPreRps;
    private ContatoTable tblRps;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtTotalProdutividade;


}
