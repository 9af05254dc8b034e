/*
 * Edits a TipoRecursoPCP record in a GridBagLayout form with the identifier, registration date,
 * company, description and an available-resource quantity. currentObjectToScreen fills the widgets
 * from the inherited currentObject. screenToCurrentObject builds a fresh TipoRecursoPCP from the
 * widgets and stores it in currentObject, and isValidBeforeSave then checks that stored object's
 * description. The update timestamp has no widget, so a field carries it between load and save,
 * and clearScreen resets that field.
 */
package mentor.gui.frame.cadastros.manufatura.tiporecursopcp;

import com.touchcomp.basementor.model.vo.TipoRecursoPCP;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

public class TipoRecursoPCPFrame extends BasePanel {

    /**
     * Update timestamp of the record last shown. It is null for a new or cleared screen and is
     * copied onto each object that screenToCurrentObject builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupTipoProducao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidadeRecursos;

    public TipoRecursoPCPFrame() {
        initComponents();
    }

    /**
     * Row 0 holds the Identificador label. Row 1 holds the identifier, the registration date at
     * column 6, and the company from column 7; the company has weightx 0.1 so it takes the extra
     * width. Rows 2 and 3 hold the description, row 4 the quantity label, and row 5 the quantity
     * field.
     */
    private void initComponents() {

        groupTipoProducao = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtQuantidadeRecursos = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 30, 3, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel3.setText("Quantidade Recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The quantity field shares row 5 with contatoPanel2. Its weighty of 0.1 gives this last
        // row the spare height, which keeps the rows above packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtQuantidadeRecursos, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        TipoRecursoPCP vo = (TipoRecursoPCP) currentObject;
        // A null currentObject leaves the widgets unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());            
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // quantidadeRecursosDisp is shown as a double in the quantity field and read back with
            // getDouble in screenToCurrentObject.
            txtQuantidadeRecursos.setDouble(vo.getQuantidadeRecursosDisp());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so any field not copied here would be dropped. For
        // that reason dataAtualizacao is carried in a field rather than read from a widget.
        TipoRecursoPCP vo = new TipoRecursoPCP();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is read with getUpperCaseText, while currentObjectToScreen shows the
        // stored text unchanged.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setQuantidadeRecursosDisp(txtQuantidadeRecursos.getDouble());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the TipoRecursoPCP DAO from DAOFactory.getInstance().
        return DAOFactory.getInstance().getDAOTipoRecursoPCP();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so it sees the values that screenToCurrentObject last stored.
        // If the description fails validateRequired, the method shows one error dialog, moves
        // focus to the description field and returns false. Otherwise retValue is already true and
        // is returned as it is.
        TipoRecursoPCP vo = (TipoRecursoPCP) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Besides the inherited clearing, this drops the kept update timestamp, so a new record
     * entered after clearing is not saved with the previous record's dataAtualizacao.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }
}
