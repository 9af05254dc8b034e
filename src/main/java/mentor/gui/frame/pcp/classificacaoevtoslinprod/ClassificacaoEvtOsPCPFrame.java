/*
 * Edits one ClassificacaoEvtOsPCP record through a form with identifier, active checkbox,
 * registration date, company and description fields. currentObjectToScreen copies the held object
 * into the widgets. screenToCurrentObject builds a fresh object from the widgets and replaces
 * currentObject. The update timestamp, which no widget shows, is kept between those two calls in
 * the dataAtualizacao field. newAction pre-checks Ativo, clearScreen resets the timestamp, and
 * isValidBeforeSave passes a validator bean to the inherited check.
 */
package mentor.gui.frame.pcp.classificacaoevtoslinprod;

import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.classificacaoevtospcp.ValidClassificacaoEvtOsPCP;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ClassificacaoEvtOsPCPFrame extends BasePanel {

    /**
     * Holds the loaded record's update date across a screen round-trip, so rebuilding the object
     * does not drop it. It is null for a new record.
     */
    private Date dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public ClassificacaoEvtOsPCPFrame() {
        initComponents();
    }

    /**
     * Creates the widgets, then places them on a grid. Row 1 holds identifier, Ativo, registration
     * date and company, row 2 holds the description label, and row 3 holds the description field
     * across 20 columns.
     */
    private void initComponents() {

        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 36-pixel left inset separates the registration date from the cells before it.
        gridBagConstraints.insets = new Insets(0, 36, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These weights give the description's cell the spare width and height, with the field
        // anchored at the cell's top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        ClassificacaoEvtOsPCP vo = (ClassificacaoEvtOsPCP) currentObject;

        // With no current object, the widgets keep whatever they already show.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
        }

    }

    @Override
    public void screenToCurrentObject() {

        // A new instance is built on every call, so fields of the previous object that this form
        // does not show are not carried over. Only dataAtualizacao is restored explicitly.
        ClassificacaoEvtOsPCP vo = new ClassificacaoEvtOsPCP();

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());

        // The description is stored upper-cased, for example "corte" becomes "CORTE". The null
        // check skips the conversion when getText returns no text.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }

        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsPCP();
    }

    /**
     * New records start with Ativo checked.
     */
    @Override
    public void newAction() throws ExceptionService{
       chcAtivo.setSelected(true);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Resetting the timestamp keeps the next new record from saving the date of the record shown
     * before it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Looks up the ValidClassificacaoEvtOsPCP bean and returns the inherited isValidBefore result
     * for it.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidClassificacaoEvtOsPCP.class));
    }
}
