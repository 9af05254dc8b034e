/*
 * Edits a project classification record in a single GridBagLayout form with identifier,
 * description, registration date, company and an active flag. The BasePanel cycle drives it:
 * currentObjectToScreen copies a loaded ClassificacaoProjeto into the fields,
 * screenToCurrentObject builds a fresh one from them, and getDAO hands the base panel a new
 * DaoClassificacaoProjeto. The update date has no field on screen, so it is kept in
 * dataAtualizacao between those two calls and reset by clearScreen.
 */
package mentor.gui.frame.cadastros.classificacaoprojetos;

import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.util.Date;

import mentor.dao.impl.DaoClassificacaoProjeto;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class ClassificacaoProjetosFrame extends BasePanel {

    /**
     * Holds the loaded record's update date so screenToCurrentObject can carry it to the rebuilt
     * object; null after clearScreen.
     */
    private Date dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public ClassificacaoProjetosFrame() {
        initComponents();
    }

    /**
     * Column 0 stacks the identifier label, identifier, description label and description; row 1
     * also holds the active box, registration date and company in columns 1 to 3.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        chkAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // It has the only nonzero weights in the form, so extra space goes to the description
        // cell.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the registration date away from the active box in column
        // 1.
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        add(chkAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ClassificacaoProjeto vo = (ClassificacaoProjeto) currentObject;
        // A null current object leaves every field as it is.
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time instead of changing currentObject, so properties not
        // set here stay at a new ClassificacaoProjeto's defaults.
        ClassificacaoProjeto vo = new ClassificacaoProjeto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Carries the update date read in currentObjectToScreen, or null for a record started
        // after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new DaoClassificacaoProjeto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description rather than the identifier above it.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Clears the stored update date after the base clearing, so a new record does not inherit
        // the last one's date.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after super.newAction, so a new classification opens with Ativo checked.
        chkAtivo.setSelected(true);
    }

}
