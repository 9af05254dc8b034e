/*
 * Swing form for editing an IntermediadorComercial record. initComponents lays the fields out with
 * GridBagLayout, currentObjectToScreen copies a loaded record into them, and screenToCurrentObject
 * builds a fresh record from them. The update date has no field, so it is kept in a member between
 * load and save. The pessoa picker searches through the pessoa DAO set in the constructor, and
 * records go through the intermediador DAO. New records start active, deleting always fails, and
 * saving requires descrição, identificação and pessoa.
 */
package mentor.gui.frame.pessoas.intermediadorcomercial;

import com.touchcomp.basementor.model.vo.IntermediadorComercial;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class IntermediadorComercialFrame extends BasePanel {

    /**
     * Holds the loaded record's update date from currentObjectToScreen to screenToCurrentObject,
     * because no field shows it; clearScreen resets it to null.
     */
    private Date dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlPessoa;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIdentificadorIntermediador;

    /**
     * Creates new form IntermediadorComercialFrame
     */
    public IntermediadorComercialFrame() {
        initComponents();
        // Must follow initComponents, which creates pnlPessoa, so the search panel can look up
        // Pessoa records.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        txtIdentificadorIntermediador = new ContatoTextField();
        pnlPessoa = new SearchEntityFrame();
        chcAtivo = new ContatoCheckBox();

        // Grid rows are: 0, the identificador label; 1, identificador, Ativo, data cadastro and
        // empresa in columns 0 to 3; 2 and 3, the descrição label and field; 4 and 5, the
        // intermediador label and field; 8, the pessoa panel.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Identificador(Marketplace XXX por exemplo)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtIdentificadorIntermediador.setText("contatoTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificadorIntermediador, gridBagConstraints);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Rows 6 and 7 hold nothing, so GridBagLayout gives them no height. These weights make
        // this panel the only component that takes extra space when the form grows.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 3, 0);
        add(chcAtivo, gridBagConstraints);
    }


    @Override
    public void currentObjectToScreen() {
        IntermediadorComercial vo = (IntermediadorComercial) currentObject;
        // With no current record, every field is left as it was.
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtIdentificadorIntermediador.setText(vo.getIdentificacaoIntermediador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Takes the stored ativo value, the counterpart of isSelectedFlag in
            // screenToCurrentObject.
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record instead of updating currentObject, so only the properties set here
        // carry over. The update date comes from the member saved at load.
        IntermediadorComercial vo = new IntermediadorComercial();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificacaoIntermediador(txtIdentificadorIntermediador.getText());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Drops the remembered update date so a later save of a new record does not reuse it.
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDaoIntermediadorComercial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start with Ativo ticked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deleting is refused for every record by always throwing.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must have run first. Checks stop at the
        // first empty value, passing that field's message.
        IntermediadorComercial vo = (IntermediadorComercial) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getIdentificacaoIntermediador(),
                "Campo identificação do intermediador é obrigatório.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getPessoa(), "Campo pessoa é obrigatório.")) {
            return false;
        }
        return true;
    }

}
