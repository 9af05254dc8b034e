/*
 * Edits one fuel-pump nozzle intervention record inside the BasePanel framework. The constructor
 * lays out labels and fields on a grid, then initFields sets the nozzle finder's DAO and the
 * column counts of the fields. currentObjectToScreen copies a loaded record into the fields and
 * keeps its update timestamp in dataAtualizacao. screenToCurrentObject builds a new record from
 * the fields, that timestamp, the logged-in company and the nozzle chosen in the finder, and
 * stores it as currentObject. getDAO names the DAO the framework uses for this entity, and
 * clearScreen fills in today's date and the company after the base reset.
 */
package mentor.gui.frame.pdv.operacoes.postocombustivel;

import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.IntervencaoBicoBombaCombustivel;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;

import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class IntervencaoBicoBombaCombustivelFrame extends BasePanel implements FocusListener {

    /**
     * Not shown on screen; it holds the loaded record's update timestamp so that
     * screenToCurrentObject can copy it onto the new object it builds.
     */
    private Timestamp dataAtualizacao;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private SearchEntityFrame pnlBicoBomba;
    private ContatoTextField txtCnpjEmpresaInterventora;
    private ContatoTextField txtCpfInterventor;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataIntervencao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivoIntervencao;
    private ContatoTextField txtNomeInterventor;
    private ContatoTextField txtNumeroIntervencao;

    public IntervencaoBicoBombaCombustivelFrame() {
        initComponents();
        // Called after initComponents because every field it configures is created there.
        initFields();
    }

    private void initFields() {
        // Gives the nozzle search panel the DAO it searches, which matches the
        // BicoBombaCombustivel cast in screenToCurrentObject.
        pnlBicoBomba.setBaseDAO(CoreDAOFactory.getInstance().getDAOBicoBombaCombustivel());
        // setColuns sizes the text fields: 30 for the name, 50 for the reason, 11 for the CPF and
        // 14 for the CNPJ, the digit counts of those two Brazilian documents.
        txtNomeInterventor.setColuns(30);
        txtMotivoIntervencao.setColuns(50);
        txtCpfInterventor.setColuns(11);
        txtCnpjEmpresaInterventora.setColuns(14);
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        pnlBicoBomba = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        txtDataIntervencao = new ContatoDateTextField();
        lblIdentificador1 = new ContatoLabel();
        txtNomeInterventor = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNumeroIntervencao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtMotivoIntervencao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtCpfInterventor = new ContatoTextField();
        txtCnpjEmpresaInterventora = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();

        // Grid rows from top to bottom: the identifier label in 0; identifier, registration date
        // and company in 1; the nozzle finder in 4; intervention date in 8 and 9; CNPJ in 10 and
        // 11; CPF and name in 13 and 14; intervention number in 16 and 17; reason in 18 and 19.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only, because the identifier comes only from a loaded record and is copied back in
        // screenToCurrentObject when it is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 gives the company field's column the spare horizontal width in row 1.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spans 15 columns with weightx 1.0, so the nozzle finder's cell runs across the form's
        // width.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlBicoBomba, gridBagConstraints);

        txtDataIntervencao.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataIntervencao, gridBagConstraints);

        lblIdentificador1.setText("Data Intervenção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The name field sits in column 1 of row 14, beside the CPF field in column 0, and each
        // has its label above it in row 13.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtNomeInterventor, gridBagConstraints);

        contatoLabel1.setText("Nome Interventor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Número Intervenção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNumeroIntervencao, gridBagConstraints);

        contatoLabel3.setText("Motivo Intervenção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The minimum and preferred sizes are both 600 by 25 pixels, and the field spans 8 grid
        // columns.
        txtMotivoIntervencao.setMinimumSize(new java.awt.Dimension(600, 25));
        txtMotivoIntervencao.setPreferredSize(new java.awt.Dimension(600, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row gives it all the spare vertical space, so the rows above
        // stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtMotivoIntervencao, gridBagConstraints);

        contatoLabel4.setText("CNPJ Empresa Interventora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCpfInterventor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCnpjEmpresaInterventora, gridBagConstraints);

        contatoLabel5.setText("CPF Interventor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the fields unchanged. The identifier is set only when it is
        // not null, so a record without one keeps whatever the field already shows. getEmpresa
        // must not be null, because toString is called on it.
        IntervencaoBicoBombaCombustivel vo = (IntervencaoBicoBombaCombustivel) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataIntervencao.setCurrentDate(vo.getDataIntervencao());
            pnlBicoBomba.setAndShowCurrentObject(vo.getBicoBombaCombustivel());
            txtNomeInterventor.setText(vo.getNomeInterventor());
            txtCnpjEmpresaInterventora.setText(vo.getCnpjEmpresaInterventor());
            txtCpfInterventor.setText(vo.getCpfInterventor());
            txtNumeroIntervencao.setText(vo.getNumeroIntervencao());
            txtMotivoIntervencao.setText(vo.getMotivoIntervencao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object each time instead of changing the loaded one, so every property has
        // to be copied here, including the hidden update timestamp.
        IntervencaoBicoBombaCombustivel vo = new IntervencaoBicoBombaCombustivel();
        // An empty field or a value of 0 or less leaves the identifier unset; a value of 42, for
        // example, is kept.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company comes from the logged-in session, not from the text in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataIntervencao(txtDataIntervencao.getCurrentDate());
        vo.setCpfInterventor(txtCpfInterventor.getText());
        vo.setNomeInterventor(txtNomeInterventor.getText());
        vo.setCnpjEmpresaInterventor(txtCnpjEmpresaInterventora.getText());
        vo.setMotivoIntervencao(txtMotivoIntervencao.getText());
        vo.setNumeroIntervencao(txtNumeroIntervencao.getText());
        // The cast relies on the finder holding a BicoBombaCombustivel, which the DAO set in
        // initFields provides.
        vo.setBicoBombaCombustivel((BicoBombaCombustivel) pnlBicoBomba.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntervencaoBicoBombaCombustivel();
    }

    @Override
    public void getFirstFocus() {
        // The nozzle finder gets the first focus, even though it sits below the identifier and the
        // registration date.
        pnlBicoBomba.requestFocus();
    }

    /**
     * Focus events arrive through FocusListener but cause no action.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    @Override
    public void clearScreen() {
        // The base reset runs first, and the two defaults are filled in after it: today's date and
        // the logged-in company, the same company that screenToCurrentObject saves.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }
}
