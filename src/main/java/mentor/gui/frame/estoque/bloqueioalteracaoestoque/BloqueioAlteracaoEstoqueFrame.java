/*
 * Swing panel for stock-change blocks, laying out identifier, registration date, company, block
 * date, description and a search panel for an IntegracaoComunicadoProducao. currentObjectToScreen
 * copies a BloqueioAlteracaoEstoque onto the widgets and keeps its BloqueioGeral in a field,
 * because no widget shows it. screenToCurrentObject builds a fresh VO from the widgets and puts
 * that BloqueioGeral back, so the link survives a save. isValidBeforeSave requires block date and
 * description, and the edit and delete actions refuse records linked to an integration or a
 * BloqueioGeral before delegating to BasePanel.
 */
package mentor.gui.frame.estoque.bloqueioalteracaoestoque;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class BloqueioAlteracaoEstoqueFrame extends BasePanel {

    /**
     * BloqueioGeral of the record last shown, copied into every VO built by screenToCurrentObject;
     * clearScreen sets it to null so a new record starts without one.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlIntegracaoComProducao;
    private ContatoDateTextField txtDataBloqueio;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first because it creates the fields used below; the search panel
     * gets the integration DAO so it can look up IntegracaoComunicadoProducao records.
     */
    public BloqueioAlteracaoEstoqueFrame() {
        initComponents();
        txtDescricao.setColuns(100);
        pnlIntegracaoComProducao.setBaseDAO(CoreDAOFactory.getInstance().getDAOIntegracaoComunicadoProducao());
    }

    /**
     * Places every widget on a GridBagLayout: row 0 holds the identifier label, row 1 holds
     * identifier, registration date and company in columns 0, 1 and 2, rows 2 to 5 hold the
     * block-date and description labels and fields in column 0, and row 6 holds the search panel.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataBloqueio = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        pnlIntegracaoComProducao = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 4);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataBloqueio, gridBagConstraints);

        contatoLabel3.setText("Bloquear alterações antes de ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The search panel spans all three columns and is the only component with weighty, so it
        // takes any extra vertical space; like the company field it also takes extra horizontal
        // space through weightx 0.1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlIntegracaoComProducao, gridBagConstraints);
    }

    /**
     * Seta os componentes com o objeto selecionado na tabela
     */
    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, nothing is changed and the widgets keep their previous
        // contents.
        BloqueioAlteracaoEstoque vo = (BloqueioAlteracaoEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataBloqueio.setCurrentDate(vo.getDataBloqueio());
            txtDescricao.setText(vo.getDescricao());
            // The search panel needs its object set before its own currentObjectToScreen, which
            // then renders it.
            pnlIntegracaoComProducao.setCurrentObject(vo.getIntegracaoComunicadoProducao());
            pnlIntegracaoComProducao.currentObjectToScreen();
            // Kept only in this field, since no widget displays it; screenToCurrentObject reads it
            // back.
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    /**
     * Seta o objeto selecionado para salvar
     */
    @Override
    public void screenToCurrentObject() {
        // A new VO is built each time instead of changing currentObject, so it holds only the
        // values set below, with the BloqueioGeral coming from the field.
        BloqueioAlteracaoEstoque vo = new BloqueioAlteracaoEstoque();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataBloqueio(txtDataBloqueio.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The cast expects the search panel to hold an IntegracaoComunicadoProducao or null,
        // matching the DAO set in the constructor.
        vo.setIntegracaoComunicadoProducao((IntegracaoComunicadoProducao) pnlIntegracaoComProducao.getCurrentObject());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    /**
     * @return instancia do DAO para gravar o objeto na base de dados.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioAlteracaoEstoque();
    }

    /**
     * Define o componente que irá receber foco assim que a tela abrir
     */
    @Override
    public void getFirstFocus() {
        txtDataBloqueio.requestFocus();
    }

    /**
     * Valida os dados antes de salvar
     *
     * @return se true permite salvar o objeto
     */
    @Override
    public boolean isValidBeforeSave() {
        // Checks the VO in currentObject, not the widgets, so the values tested are those last
        // copied there, normally by screenToCurrentObject.
        BloqueioAlteracaoEstoque vo = (BloqueioAlteracaoEstoque) currentObject;
        boolean retValue = false;
        // The block date is checked first and a failure returns at once, so with both fields empty
        // only the date message appears and the date field gets focus.
        retValue = TextValidation.validateRequired(vo.getDataBloqueio());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de bloqueio é obrigatório.");
            txtDataBloqueio.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Only reached when both checks passed, so this is true.
        return retValue;
    }

    @Override
    public void editAction() throws ExceptionService {
        // currentObject must be set, since it is dereferenced directly. If both links exist, the
        // integration message wins because it is tested first, and super.editAction runs only when
        // neither link is present.
        BloqueioAlteracaoEstoque bl = (BloqueioAlteracaoEstoque) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contabil.");
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Same rules as editAction: a record linked to an integration or a BloqueioGeral cannot be
        // deleted, and the integration message wins when both are set.
        BloqueioAlteracaoEstoque bl = (BloqueioAlteracaoEstoque) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Applies the same two link checks to the current object before handing over to the
        // multiple-delete logic of BasePanel.
        BloqueioAlteracaoEstoque bl = (BloqueioAlteracaoEstoque) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        }
        super.deleteMultipleAction();
    }

    /**
     * Limpa os componentes
     */
    @Override
    public void clearScreen() {
        // The base class clears the widgets first; the held BloqueioGeral is then dropped so it is
        // not attached to the next record built from the screen.
        super.clearScreen();
        bloqueioGeral = null;
    }
}
