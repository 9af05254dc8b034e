/*
 * A Swing form for editing a FornecedoraTicketAlimentacao record: a header with identifier,
 * company and registration date, a description, a linked Pessoa chosen through a search panel, and
 * an active flag. currentObjectToScreen copies the entity held in currentObject into the widgets.
 * screenToCurrentObject builds a fresh entity from the widgets and replaces currentObject with it.
 * isValidBeforeSave checks that rebuilt entity, so it is meant to run after screenToCurrentObject.
 * The update timestamp has no widget, so a field carries it from the loaded entity to the rebuilt
 * one.
 */
package mentor.gui.frame.pessoas.fornecedorticketalimentacao;

import com.touchcomp.basementor.model.vo.FornecedoraTicketAlimentacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class FornecedorTicketAlimentacaoFrame extends BasePanel{
    
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp of the loaded entity, kept between currentObjectToScreen and
     * screenToCurrentObject so the rebuilt entity does not lose it.
     */
    private Timestamp dataAtualizacao;
    
    public FornecedorTicketAlimentacaoFrame() {                
        initComponents();
        txtDescricao.setColuns(100);
        // The search panel needs the Pessoa DAO to look up people; this runs after initComponents
        // because the panel is created there.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }
    
    /**
     * Builds a single-column GridBagLayout with the header on row 0 and the label, description,
     * person search and checkbox on rows 1 to 4.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPessoa = new SearchEntityFrame();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx lets the person search panel take the spare horizontal space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on the last row absorbs the spare vertical space, which keeps all rows packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcAtivo, gridBagConstraints);
    }
    
    @Override
    public void currentObjectToScreen() {
        // With no current object, the widgets keep whatever they already show.
        if (this.currentObject != null) {
            FornecedoraTicketAlimentacao vo = (FornecedoraTicketAlimentacao) currentObject;
            
            // The identifier is copied only when it is positive, so a null or 0 id leaves the
            // header's identifier unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            pnlPessoa.setCurrentObject(vo.getPessoa());
            // Setting the object alone does not refresh the search panel; this call makes it
            // display the person.
            pnlPessoa.currentObjectToScreen();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so any entity field not read from the screen or
        // from dataAtualizacao starts empty.
        FornecedoraTicketAlimentacao vo = new FornecedoraTicketAlimentacao();
        
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case, so "vale refeicao" is saved as "VALE REFEICAO".
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFornecedoraTicketAlimentacao();
    }
        
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        
        FornecedoraTicketAlimentacao vo = (FornecedoraTicketAlimentacao) this.currentObject;
        
        // A missing or empty description fails at once, before the person is checked, so only one
        // error dialog appears per save attempt.
        if(vo.getDescricao() == null || vo.getDescricao().isEmpty())
        {
            DialogsHelper.showError("Informe uma Descrição");
            txtDescricao.requestFocus();
            return false;
        }
        
        // The person check runs only when the description passed, and its result becomes the
        // method's result.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if(!retValue) {
            DialogsHelper.showError("Informe a Pessoa.");
            pnlPessoa.requestFocus();
        }
        
        return retValue;
    }
    
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after the inherited new action, so every new record starts marked active.
        chcAtivo.setSelected(true);
    }
    
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlPessoa;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoTextField txtDescricao;
}
