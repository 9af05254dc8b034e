/*
 * Edits one TipoOperacaoAutorizacaoRetirada record on a BasePanel form, with a read-only
 * identifier, registration date, company and description. currentObjectToScreen copies the shared
 * currentObject into the fields. screenToCurrentObject builds a new object from the fields and
 * puts it back into currentObject. isValidBeforeSave then checks the description of that object.
 * confirmAction turns a breach of the unique description constraint into a readable error. The
 * dataAtualizacao field carries the loaded update timestamp through the screen round trip, because
 * no field shows it.
 */
package mentor.gui.frame.transportador.controleretirada;

import com.touchcomp.basementor.model.vo.TipoOperacaoAutorizacaoRetirada;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * 
 * TELA CADASTRO DE TIPO DE OPERAÇÃO PARA AUTORIZAÇÃO DE RETIRADA   
 * 
 */
public class TipoOperacaoAutorizacaoRetiradaFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(TipoOperacaoAutorizacaoRetiradaFrame.class);
    /**
     * Holds the update timestamp read in currentObjectToScreen and written back in
     * screenToCurrentObject. Without it, the rebuilt object would not carry the loaded value,
     * since no screen field holds it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlBasic;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Only builds the layout; fields stay empty until currentObjectToScreen runs with a loaded
     * object.
     */
    public TipoOperacaoAutorizacaoRetiradaFrame() {
        initComponents();
    }

    private void initComponents() {
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();

        // Three rows: pnlBasic at row 0, the description label at row 1 and the description field
        // at row 2.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBasic.add(txtIdentificador, gridBagConstraints);
        // The identifier is only shown, never typed: currentObjectToScreen fills it from the
        // loaded object.
        txtIdentificador.setReadOnly();

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // The 100-pixel left inset keeps the date field well apart from the identifier in the same
        // row.
        gridBagConstraints.insets = new Insets(0, 100, 0, 3);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // weightx 1.0 gives this column all spare width, so the company field sits on the right of
        // pnlBasic.
        gridBagConstraints.weightx = 1.0;
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlBasic, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // weighty 1.0 on the last row takes the spare height, which keeps the rows above pinned to
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep whatever they showed before.
        if (currentObject != null) {
            TipoOperacaoAutorizacaoRetirada vo = (TipoOperacaoAutorizacaoRetirada) currentObject;

            // A null identifier leaves the field as it was instead of clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so only these four properties reach currentObject;
        // any other property is left as a fresh object has it.
        TipoOperacaoAutorizacaoRetirada vo = new TipoOperacaoAutorizacaoRetirada();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOperacaoRetiradaAutorizacao();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, not the fields, so it checks the description last copied by
        // screenToCurrentObject.
        TipoOperacaoAutorizacaoRetirada vo = (TipoOperacaoAutorizacaoRetirada) currentObject;
        
        Boolean retValue;

        // Only an empty string fails here; a null description passes both checks. For example, ""
        // is rejected, while null returns true.
        retValue = (vo.getDescricao() != null && vo.getDescricao().length() == 0);
        if (retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }

        // Upper bound check: a 60-character description passes, and 61 characters is rejected with
        // focus moved to the field.
        retValue = (vo.getDescricao() != null && vo.getDescricao().length() > 60);
        if (retValue) {
            ContatoDialogsHelper.showError("Descrição deve conter no máximo 60 caracteres!");
            txtDescricao.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // BasePanel performs the save. Only its ExceptionService is handled here.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // If the exception's messages name the UNQ1_TIPO_OPERACAO_AR constraint, it is
            // replaced by a duplicate-description message built from text alone. Any other
            // ExceptionService is rethrown unchanged.
            if(ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_OPERACAO_AR")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Tipo de Operação AR cadastrado com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }
}
