/*
 * Provides the Swing edit screen for a SituacaoCobranca record. It covers a description, a
 * situation code and a collection type picked from five radio buttons and stored as a short from 0
 * to 4. It also shows a read-only identifier, registration date and company. currentObjectToScreen
 * and screenToCurrentObject map the record to the widgets and back, and the dataAtualizacao field
 * carries the update timestamp across that round trip. Saving runs isValidBeforeSave on the
 * rebuilt record, and confirmAction translates a name-uniqueness failure. clearScreen and
 * newAction both empty the radio group, so no type is chosen in advance.
 */
package mentor.gui.frame.dadosbasicos.situacaoCobranca;

import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class SituacaoCobrancaFrame extends BasePanel implements New {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Copied from the shown record in currentObjectToScreen and written back in
     * screenToCurrentObject, since no widget holds it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoRadioButton rdbCarteira;
    private ContatoRadioButton rdbCartorio;
    private ContatoRadioButton rdbDescontada;
    private ContatoRadioButton rdbProtestada;
    private ContatoRadioButton rdbSimples;
    private ContatoButtonGroup tipoCobranca;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoSituacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public SituacaoCobrancaFrame() {
        initComponents();
        // Must follow initComponents, which creates txtCodigoSituacao.
        txtCodigoSituacao.setColuns(2);
    }

    /**
     * Lays out the panel by gridy. Row 0 holds the identifier label, and row 1 holds the
     * identifier, date and company. Rows 2 and 3 are the description label and field, and rows 4
     * and 5 the situation code label and field. Row 7 is the titled panel with the five type
     * buttons.
     */
    private void initComponents() {

        tipoCobranca = new ContatoButtonGroup();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        rdbSimples = new ContatoRadioButton();
        rdbDescontada = new ContatoRadioButton();
        rdbCarteira = new ContatoRadioButton();
        rdbProtestada = new ContatoRadioButton();
        rdbCartorio = new ContatoRadioButton();
        txtCodigoSituacao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        // Identifier, date and company are read-only; they are filled from the loaded record or by
        // clearScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company column takes the spare width of row 1, so the fields to its left keep their
        // preferred sizes.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Cobrança", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel2.setMinimumSize(new Dimension(400, 45));
        contatoPanel2.setPreferredSize(new Dimension(400, 45));

        // All five buttons join the tipoCobranca group, so at most one can be selected.
        // tipoCobranca.clear() is what deselects them all.
        tipoCobranca.add(rdbSimples);
        rdbSimples.setText("Simples");
        contatoPanel2.add(rdbSimples, new GridBagConstraints());

        tipoCobranca.add(rdbDescontada);
        rdbDescontada.setText("Descontada");
        contatoPanel2.add(rdbDescontada, new GridBagConstraints());

        tipoCobranca.add(rdbCarteira);
        rdbCarteira.setText("Carteira");
        contatoPanel2.add(rdbCarteira, new GridBagConstraints());

        tipoCobranca.add(rdbProtestada);
        rdbProtestada.setText("Protestada");
        contatoPanel2.add(rdbProtestada, new GridBagConstraints());

        tipoCobranca.add(rdbCartorio);
        rdbCartorio.setText("Cartório");
        contatoPanel2.add(rdbCartorio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only row with vertical weight, so spare height goes below the type panel and
        // the rows above stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        txtCodigoSituacao.setMinimumSize(new Dimension(50, 18));
        txtCodigoSituacao.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCodigoSituacao, gridBagConstraints);

        contatoLabel3.setText("Código da Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }


    @Override
    public void screenToCurrentObject() {
        // Builds a new record instead of editing currentObject. A positive identifier such as 12
        // marks an existing record: the identifier is kept and the company is taken from
        // currentObject, which must then be the loaded SituacaoCobranca. An empty or zero
        // identifier gives a new record owned by the logged company.
        SituacaoCobranca vo = new SituacaoCobranca();
        if ((txtCodigo.getLong() != null) && (txtCodigo.getLong() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getLong()));
            vo.setEmpresa(((SituacaoCobranca) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The description is saved upper-cased, so "em aberto" becomes "EM ABERTO".
        vo.setNome(txtDescricao.getText().toUpperCase());
        // Maps Simples to 0, Descontada to 1, Carteira to 2, Protestada to 3 and Cartório to 4.
        // The same numbers must be used in currentObjectToScreen. With no button selected the
        // setter is never called, and the type is left for isValidBeforeSave to check.
        if (rdbSimples.isSelected()) {
            vo.setTipoCobranca((short) 0);
        }
        if (rdbDescontada.isSelected()) {
            vo.setTipoCobranca((short) 1);
        }
        if (rdbCarteira.isSelected()) {
            vo.setTipoCobranca((short) 2);
        }
        if (rdbProtestada.isSelected()) {
            vo.setTipoCobranca((short) 3);
        }
        if (rdbCartorio.isSelected()) {
            vo.setTipoCobranca((short) 4);
        }
        vo.setCodigoSituacao(txtCodigoSituacao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }


    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSituacaoCobrancaDAO();
    }


    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SituacaoCobranca vo = (SituacaoCobranca) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            if (vo.getTipoCobranca().shortValue() == 0) {
                rdbSimples.setSelected(true);
            }
            if (vo.getTipoCobranca().shortValue() == 1) {
                rdbDescontada.setSelected(true);
            }
            if (vo.getTipoCobranca().shortValue() == 2) {
                rdbCarteira.setSelected(true);
            }
            if (vo.getTipoCobranca().shortValue() == 3) {
                rdbProtestada.setSelected(true);
            }
            if (vo.getTipoCobranca().shortValue() == 4) {
                rdbCartorio.setSelected(true);
            }
            txtCodigoSituacao.setText(vo.getCodigoSituacao());
            // Shows the company of the stored record, which may differ from the logged company
            // that clearScreen displays.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }


    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SituacaoCobranca vo = (SituacaoCobranca) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoCobranca());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Cobrança é Obrigatório!");
            rdbSimples.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject, so a SituacaoCobranca must be loaded; an unsaved record gives a
        // null identifier.
        return ((SituacaoCobranca) currentObject).getIdentificador();
    }


    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        tipoCobranca.clear();
    }


    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }


    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Walks the causes looking for the unique constraint on the name; any other failure is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SITUACAO_COBRANCA_NOME")) {
                throw new ExceptionService("Já existe uma Situaçao de Combrança com esta descrição!");
            } else {
                throw ex;
            }
        }
    }


    @Override
    public void newAction() throws ExceptionService {
        tipoCobranca.clear();
    }

    @Override
    public String getHQLQueryListReport() {
        // Lists records with identifiers from :id1 to :id2 inclusive, each built from identifier,
        // nome and tipoCobranca, sorted by nome.
        return "select new SituacaoCobranca(identificador,nome,tipoCobranca) from SituacaoCobranca where identificador between :id1 and :id2 order by nome";
    }
}
