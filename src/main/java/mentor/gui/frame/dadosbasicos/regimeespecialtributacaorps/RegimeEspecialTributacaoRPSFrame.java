/*
 * Provides the Swing edit screen for a RegimeEspecialTributacaoRPS record. It lays out fields for
 * identifier, registration date, company, code and description. The BasePanel overrides copy the
 * record onto the widgets in currentObjectToScreen and build a fresh record from them in
 * screenToCurrentObject. isValidBeforeSave then checks that fresh record. The dataAtualizacao
 * field carries the update timestamp between those two calls, because no widget holds it.
 * confirmAction turns a uniqueness failure from the save into a readable duplicate message.
 */
package mentor.gui.frame.dadosbasicos.regimeespecialtributacaorps;

import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class RegimeEspecialTributacaoRPSFrame extends BasePanel {

    /**
     * Set from the loaded record in currentObjectToScreen, written back unchanged in
     * screenToCurrentObject and reset to null in clearScreen, so a save sends the timestamp of the
     * record that was shown.
     */
    private Timestamp dataAtualizacao;

    private ContatoLabel contatoLabel1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public RegimeEspecialTributacaoRPSFrame() {
        initComponents();
        // This must run after initComponents, which is what creates txtCodigo; called earlier it
        // would hit a null field.
        txtCodigo.setColuns(2);
    }

    /**
     * Places the widgets on a GridBagLayout by gridy. Row 0 holds the identifier label, and row 1
     * holds the identifier, registration date and company. Row 2 is the code label and row 3 the
     * code field. Row 5 is the description label and row 6 the description field.
     */
    private void initComponents() {
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        txtCodigo = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do Fabricante");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Installs a FixedLengthDocument of 40 as the field's model; replacing a text component's
        // document drops any text held by the old one, so this is done while building the screen.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Row 6 is the only row given vertical weight, so it takes all spare height and the
        // NORTHWEST-anchored rows above stay packed at the top.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificador.setToolTipText("Fabricante");
        // The identifier is only filled from a loaded record and read back on save, never typed.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 24, 0, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company column is the only one with horizontal weight, so it absorbs spare width
        // while the identifier and date keep their preferred sizes.
        gridBagConstraints.weightx = 0.1;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);
    }


    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RegimeEspecialTributacaoRPS vo = (RegimeEspecialTributacaoRPS) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        RegimeEspecialTributacaoRPS vo = new RegimeEspecialTributacaoRPS();
        // The identifier is copied only when the field has non-blank text, so a blank field yields
        // a record with a null identifier.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The registration date is parsed back from the field's text with DateUtil.strToDate, not
        // taken from a Date object.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, so "isento" is saved and validated as
            // "ISENTO"; the code is kept exactly as typed.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORegimeEspecialTributacaoRPS();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNIQUE")) {
                throw new ExceptionService("Já existe um Regime Especial Tributacao RPS com esta descrição ou codigo!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        RegimeEspecialTributacaoRPS vo = (RegimeEspecialTributacaoRPS) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject, so it expects a RegimeEspecialTributacaoRPS to be loaded; an
        // unsaved record gives a null identifier.
        return ((RegimeEspecialTributacaoRPS) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        return "select new RegimeEspecialTributacaoRPS(identificador,nome) from RegimeEspecialTributacaoRPS where identificador between :id1 and :id2 order by nome";
    }
}
