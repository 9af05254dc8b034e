/*
 * Lets the user edit one transport line record (gerenciadora, operadora, description, fare, the
 * "Ativa" and fixed-value flags, and a detailed description) on a "Cadastro" tab. A second tab
 * holds a table of every saved line. BasePanel drives the lifecycle. afterShow fills both combo
 * boxes from DAO lookups and stops the screen with a FrameDependenceException when either list is
 * empty. currentObjectToScreen and screenToCurrentObject copy values between a
 * CadastroLinhaTransporte and the widgets, and isValidBeforeSave then checks the object that
 * screenToCurrentObject built. The table is refilled through carregarLinhasOnibus after a new
 * action, after a confirm and from the "Carregar Registros" button.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.GerenciadoraTransporte;
import com.touchcomp.basementor.model.vo.OperadoraLinhaTransporte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.LinhaTransporteColumnModel;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.LinhaTransporteTableModel;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * @description CadastroLinhaTransporteFrame - Tela de configuração das linhas de transporte
 *
 */
public class CadastroLinhaTransporteFrame extends BasePanel {

    /**
     * Atributos
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp of the record on screen. No widget shows it, so currentObjectToScreen
     * stores it here and screenToCurrentObject copies it onto the rebuilt object; without this
     * field every save would lose it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Construtor
     */
    public CadastroLinhaTransporteFrame() {
        initComponents();
        // initTable replaces the four-row placeholder model that initComponents puts on tblLinhas,
        // so it has to run after initComponents.
        initTable();
        btnCarregarRegistros.setDontController();

    }

    /**
     * ********************************************************************
     * Inicialização dos Componentes *
     * ********************************************************************
     */
    private void initComponents() {

        // Builds two tabs. contatoPanel1 ("Cadastro") stacks the form in GridBagLayout rows:
        // labels and combos in rows 1–2, description in 3–4, fare in 5–6, the two checkboxes in
        // 7–8 and the detailed description in 9–10. contatoPanel2 holds the line table and the
        // reload button.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        chcAtiva = new ContatoCheckBox();
        txtTarifa = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbGerenciadora = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbOperadora = new ContatoComboBox();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        chcPossuiValorFixo = new ContatoCheckBox();
        jScrollPane2 = new JScrollPane();
        txtDescDetalhada = new ContatoTextArea();
        lblDescDetalhada = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        btnCarregarRegistros = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        chcAtiva.setText("Ativa");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(chcAtiva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtTarifa, gridBagConstraints);

        contatoLabel5.setText("Tarifa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        // The fixed 350x25 minimum and preferred size keep the description field from collapsing
        // to its text width; gridwidth 2 lets it run under both the gerenciadora and operadora
        // columns.
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbGerenciadora, gridBagConstraints);

        contatoLabel1.setText("Gerenciadora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Operadora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the operadora column gives it all the spare horizontal space, so the
        // columns to its left stay packed at the left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbOperadora, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridwidth 5 lets the standard header span the full width of the form grid above the
        // field rows.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlCabecalho, gridBagConstraints);

        chcPossuiValorFixo.setText("Possui valor Fixo na Apuração dos Valores");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(chcPossuiValorFixo, gridBagConstraints);

        // Line wrap keeps long text inside the visible width instead of scrolling sideways. The
        // 20x5 size is only the preferred size, because the scroll pane at row 10 has weights 1.0
        // and fill BOTH and takes all remaining space.
        txtDescDetalhada.setColumns(20);
        txtDescDetalhada.setLineWrap(true);
        txtDescDetalhada.setRows(5);
        jScrollPane2.setViewportView(txtDescDetalhada);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        lblDescDetalhada.setText("Descrição Detalhada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDescDetalhada, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 452));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 452));

        // Placeholder with four empty rows and generic titles; initTable swaps in the real
        // LinhaTransporteTableModel and column model before the screen is used.
        tblLinhas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnCarregarRegistros.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarRegistros.setText("Carregar Registros");
        // The listener only forwards to btnCarregarRegistrosActionPerformed, so the reload logic
        // lives in carregarLinhasOnibus.
        btnCarregarRegistros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarRegistrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel2.add(btnCarregarRegistros, gridBagConstraints);

        contatoTabbedPane1.addTab("Manutenção Linhas Transporte", contatoPanel2);

        // Weights of 1.0 with fill BOTH make the tabbed pane grow with the frame, which in turn
        // lets the table and the detailed-description area stretch.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Reloads the line table on demand through the same lookup used after new and confirm.
     */
    private void btnCarregarRegistrosActionPerformed(ActionEvent evt) {
        carregarLinhasOnibus();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. The identifier reaches the header only when it is
        // positive, so a record that was never saved leaves the header's identifier as it was. The
        // combos select the stored gerenciadora and operadora only if an equal item is in the
        // lists that afterShow loaded.
        if (currentObject != null) {
            CadastroLinhaTransporte vo = (CadastroLinhaTransporte) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbGerenciadora.setSelectedItem(vo.getGerenciadora());
            cmbOperadora.setSelectedItem(vo.getOperadoraLinha());
            txtDescricao.setText(vo.getDescricao());
            txtTarifa.setDouble(vo.getTarifa());
            chcAtiva.setSelectedFlag(vo.getAtiva());
            chcPossuiValorFixo.setSelectedFlag(vo.getPossuiValorFixo());
            txtDescDetalhada.setText(vo.getDescDetalhada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of editing currentObject, so fields come only
        // from the widgets plus dataAtualizacao. The combo casts depend on afterShow having filled
        // the models with GerenciadoraTransporte and OperadoraLinhaTransporte objects.
        CadastroLinhaTransporte vo = new CadastroLinhaTransporte();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setGerenciadora((GerenciadoraTransporte) cmbGerenciadora.getSelectedItem());
        vo.setOperadoraLinha((OperadoraLinhaTransporte) cmbOperadora.getSelectedItem());
        // The description is stored in upper case, e.g. "linha 12 centro" is saved as "LINHA 12
        // CENTRO". The detailed description below is kept as typed.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setTarifa(txtTarifa.getDouble());
        vo.setAtiva(chcAtiva.isSelectedFlag());
        vo.setPossuiValorFixo(chcPossuiValorFixo.isSelectedFlag());
        vo.setDescDetalhada(txtDescDetalhada.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroLinhaTransporte();
    }

    @Override
    public void getFirstFocus() {
        cmbGerenciadora.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks gerenciadora, operadora, description and fare in that order. The first failure
        // shows its message, moves focus to the matching widget and returns false, so only one
        // error is reported per attempt. currentObject must already be the object built by
        // screenToCurrentObject.
        boolean retValue = true;
        CadastroLinhaTransporte vo = (CadastroLinhaTransporte) currentObject;

        retValue = TextValidation.validateRequired(vo.getGerenciadora());
        if (!retValue) {
            DialogsHelper.showError("Informe a Gerenciadora do Transporte");
            cmbGerenciadora.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOperadoraLinha());
        if (!retValue) {
            DialogsHelper.showError("Informe a Operadora do Transporte");
            cmbOperadora.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição");
            txtDescricao.requestFocus();
            return retValue;
        }

        // tarifa zerada também é tratada como não informada
        retValue = TextValidation.validateRequired(vo.getTarifa());
        // The zero test runs only when validateRequired passed, because || short-circuits. A fare
        // of 0.0 therefore fails here even though it counts as present.
        if (!retValue || vo.getTarifa() == 0.0) {
            DialogsHelper.showError("Informe a Tarifa");
            txtTarifa.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {

        // A lookup error is shown and logged but not rethrown. lista stays null, and the check
        // below turns that into the same FrameDependenceException as an empty table, which links
        // to GerenciadoraTransporteFrame.
        Collection lista = null;

        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOGerenciadoraTransporte());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(GerenciadoraTransporteFrame.class).setTexto("Primeiro cadastre as Gerenciadora de Transporte."));
        } else {
            // The combo model is built from the loaded entities, and these are the instances that
            // setSelectedItem in currentObjectToScreen must match.
            cmbGerenciadora.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

        // lista is cleared first, so a failed lookup ends in the exception below instead of
        // filling cmbOperadora with the gerenciadora list.
        lista = null;
        try {
            lista = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOOperadoraLinhaTransporte());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }

        // The check matches the gerenciadora step. A missing operadora list stops the screen and
        // points to OperadoraLinhaTransporteFrame, and this happens after cmbGerenciadora has
        // already been filled.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(OperadoraLinhaTransporteFrame.class).setTexto("Primeiro cadastre as Operadoras de Transporte."));
        } else {
            cmbOperadora.setModel(new DefaultComboBoxModel(lista.toArray()));
        }

    }

    @Override
    public void newAction() throws ExceptionService {
        // super.newAction runs first and may reset the fields. The line is then marked active by
        // default, and the table is reloaded so the maintenance tab shows current data.
        super.newAction();
        chcAtiva.setSelected(true);
        carregarLinhasOnibus();
    }

    private void initTable() {
        // Starts with an empty list, so the table has no rows until carregarLinhasOnibus fills it.
        // The read-write setting makes the rows editable from the maintenance tab.
        tblLinhas.setModel(new LinhaTransporteTableModel(new ArrayList()));
        tblLinhas.setColumnModel(new LinhaTransporteColumnModel());
        tblLinhas.setAutoKeyEventListener(true);
        tblLinhas.setReadWrite();
        tblLinhas.setDontController();
    }

    private void carregarLinhasOnibus() {
        try {
            // Fetches every CadastroLinhaTransporte through the same DAO that getDAO returns. On
            // an ExceptionService the error is logged and shown, and the table is left untouched.
            List linhas = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOCadastroLinhaTransporte());
            tblLinhas.addRows(linhas, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The reload runs only after super.confirmAction returns. If confirmAction throws, the
        // exception propagates and the table is not refreshed.
        super.confirmAction();
        carregarLinhasOnibus();
    }

    // Variables declaration - do not modify                     
    private ContatoButton btnCarregarRegistros;
    private ContatoCheckBox chcAtiva;
    private ContatoCheckBox chcPossuiValorFixo;
    private ContatoComboBox cmbGerenciadora;
    private ContatoComboBox cmbOperadora;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescDetalhada;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblLinhas;
    private ContatoTextArea txtDescDetalhada;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtTarifa;
    // End of variables declaration                   

}
