/*
 * Edits a vale-transporte file import record through a header panel, a description field and an
 * entity search panel for the operator, which the constructor binds to the Pessoa DAO.
 * currentObjectToScreen loads the shared currentObject into these widgets and hands the operator
 * to the search panel for display. screenToCurrentObject builds a new
 * ImportacaoArquivoValeTransporte from the widgets and assigns it to currentObject.
 * isValidBeforeSave then requires both a description and an operator on that object.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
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

public class ImportacaoArquivoValeTransporteFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Keeps the update timestamp between load and save, since no widget shows it.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtDescricao;

    public ImportacaoArquivoValeTransporteFrame() {
        initComponents();
        // The search panel needs its DAO to look up people, so the DAO is set right after the
        // components are created.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The header spans 3 columns and rows 0–1, which is why the description label starts at
        // row 2.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Equal minimum and preferred sizes fix the description field at 450x25, so it does not
        // collapse to its text width.
        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes the leftover height and keeps the other rows at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ImportacaoArquivoValeTransporte vo = (ImportacaoArquivoValeTransporte) currentObject;
            // A null or non-positive identifier is not pushed to the header.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // the description is stored in lower case and shown in upper case
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            // The operator is handed to the search panel, and then that panel's own
            // currentObjectToScreen renders it.
            pnlPessoa.setCurrentObject(vo.getOperadora());
            pnlPessoa.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is created on each call, so entity fields not set below are left as the new
        // instance has them.
        ImportacaoArquivoValeTransporte vo = new ImportacaoArquivoValeTransporte();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // Lowercasing here pairs with the uppercase shown on load, so a record that is loaded and
        // saved again keeps its description in lower case.
        vo.setDescricao(txtDescricao.getText().toLowerCase());
        // The cast expects the search panel to hold a Pessoa, which matches the Pessoa DAO it is
        // bound to.
        vo.setOperadora((Pessoa) pnlPessoa.getCurrentObject());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOImportacaoArquivoValeTransporte();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order, description first and operator second; on the first failure an
        // error is shown, focus moves to the matching widget, and the later check is skipped.
        boolean retValue = true;
        ImportacaoArquivoValeTransporte vo = (ImportacaoArquivoValeTransporte) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Descrição");
            txtDescricao.requestFocus();
            return false;
        }
        // The same required-value check is applied to the operator entity, so having no operator
        // selected blocks the save.
        retValue = TextValidation.validateRequired(vo.getOperadora());
        if (!retValue) {
            DialogsHelper.showError("Informe a operadora do Vale Tranporte");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }

}
