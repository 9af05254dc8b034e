/*
 * Edits an AutConsumoAtivo in a BasePanel with two tabs: the record's data and its items.
 * currentObjectToScreen copies the record into the fields and hands its item list to the items
 * panel. screenToCurrentObject reads the fields back, reusing the current record when there is one
 * or creating a new one otherwise. isValidBeforeSave checks currentObject, not the fields, so it
 * sees the screen's values only after screenToCurrentObject has run. The cost center is never
 * written to the record itself; it lives on the items, and the screen shows the first item's.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * An authorization of asset consumption (AutConsumoAtivo): the equipment, the authorization date,
 * the odometer, the service order, the requester and the origin document, with the authorized
 * items edited in ItemAutorizacaoConsumoAtivoFrame. The authorization date and the cost center
 * given here are the ones the items use.
 */
public class AutorizacaoConsumoAtivoFrame extends BasePanel {

    /**
     * Items tab; it gets a reference to this frame in the constructor.
     */
    private ItemAutorizacaoConsumoAtivoFrame pnlItens;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AtivoSearchFrame pnlEquipamento;
    private SearchEntityFrame pnlOrdemServico;
    private PessoaSearchFrame pnlSolicitante;
    private ContatoTextField txtBombaCombustivel;
    private ContatoDateTextField txtDataAutorizacao;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtHodometro;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrDocOrigem;
    private ContatoTextArea txtObservacao;

    /**
     * The service-order panel is a generic SearchEntityFrame, so it needs its DAO set here. Both
     * calls come after initComponents because the panels are created there.
     */
    public AutorizacaoConsumoAtivoFrame() {
        initComponents();
        pnlOrdemServico.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoCore());
        pnlItens.setConsumoAtivoFrame(this);
    }

    /**
     * A header row holds identifier, registration date and company, and below it the tabs take the
     * rest of the space. The data tab stacks labels above their fields, and each search panel
     * spans three columns.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataAutorizacao = new ContatoDateTextField();
        txtNrDocOrigem = new ContatoLongTextField();
        pnlEquipamento = new AtivoSearchFrame();
        txtHodometro = new ContatoTextField();
        txtBombaCombustivel = new ContatoTextField();
        pnlOrdemServico = new SearchEntityFrame();
        pnlSolicitante = new PessoaSearchFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        txtObservacao = new ContatoTextArea();
        pnlItens = new ItemAutorizacaoConsumoAtivoFrame();

        JPanel pnlDados = new JPanel(new GridBagLayout());
        pnlDados.add(label("Data de Autorização"), c(0, 0, 1));
        pnlDados.add(label("Nr. Doc. Origem"), c(1, 0, 1));
        pnlDados.add(txtDataAutorizacao, c(0, 1, 1));
        txtNrDocOrigem.setColumns(10);
        pnlDados.add(txtNrDocOrigem, c(1, 1, 1));
        pnlEquipamento.setBorder(BorderFactory.createTitledBorder("Equipamento"));
        pnlDados.add(pnlEquipamento, c(0, 2, 3));
        pnlDados.add(label("Hodômetro"), c(0, 3, 1));
        pnlDados.add(label("Bomba de Combustível"), c(1, 3, 1));
        txtHodometro.setColumns(10);
        txtBombaCombustivel.setColumns(15);
        pnlDados.add(txtHodometro, c(0, 4, 1));
        pnlDados.add(txtBombaCombustivel, c(1, 4, 1));
        pnlOrdemServico.setBorder(BorderFactory.createTitledBorder("Ordem de Serviço"));
        pnlDados.add(pnlOrdemServico, c(0, 5, 3));
        pnlSolicitante.setBorder(BorderFactory.createTitledBorder("Solicitante"));
        pnlDados.add(pnlSolicitante, c(0, 6, 3));
        // This choice is not stored on AutConsumoAtivo by screenToCurrentObject; it is shown from
        // the items and read through getCentroCusto.
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder("Centro de Custo dos itens"));
        pnlDados.add(pnlCentroCusto, c(0, 7, 3));
        pnlDados.add(label("Observação"), c(0, 8, 1));
        txtObservacao.setLineWrap(true);
        JScrollPane scrollObs = new JScrollPane(txtObservacao);
        scrollObs.setMinimumSize(new Dimension(500, 50));
        scrollObs.setPreferredSize(new Dimension(500, 50));
        // Gives the note area the data tab's spare space. Its minimum size keeps it at 500 by 50
        // when the window shrinks.
        GridBagConstraints obs = c(0, 9, 3);
        obs.weightx = 1.0;
        obs.weighty = 1.0;
        pnlDados.add(scrollObs, obs);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Dados", pnlDados);
        tabs.addTab("Itens", pnlItens);

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 1));
        add(txtIdentificador, c(0, 1, 1));
        add(txtDataCadastro, c(1, 1, 1));
        add(txtEmpresa, c(2, 1, 1));
        // The tabs fill all remaining width and height of the panel.
        GridBagConstraints last = c(0, 2, 3);
        last.fill = GridBagConstraints.BOTH;
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(tabs, last);
    }

    private JComponent label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    /**
     * Builds a fresh constraints object on each call, so the weights set on one result (obs, last)
     * do not carry over to others.
     */
    private GridBagConstraints c(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    /**
     * Read from the field, not from currentObject, so anything calling it sees the date as
     * currently typed, even before it is saved.
     */
    public Date getDataAutorizacao() {
        return txtDataAutorizacao.getCurrentDate();
    }

    /**
     * Likewise taken from the search panel's current selection, not from any saved item.
     */
    public CentroCusto getCentroCusto() {
        return (CentroCusto) pnlCentroCusto.getCurrentObject();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is copied, and the fields keep what they show.
        AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataAutorizacao.setCurrentDate(vo.getDataAutorizacao());
            txtNrDocOrigem.setLong(vo.getNrDocOrigem());
            pnlEquipamento.setAndShowCurrentObject(vo.getEquipamento());
            txtHodometro.setText(vo.getHodometro());
            txtBombaCombustivel.setText(vo.getBombaCombustivel());
            pnlOrdemServico.setAndShowCurrentObject(vo.getOrdemServico());
            pnlSolicitante.setAndShowCurrentObject(vo.getSolicitante());
            txtObservacao.setText(vo.getObservacao());
            // Only the first item's cost center is shown. If the items carry different ones (A
            // then B), the panel shows A; with no items the panel is left unchanged.
            if (!vo.getItemAutConsumoAtivo().isEmpty()) {
                pnlCentroCusto.setAndShowCurrentObject(vo.getItemAutConsumoAtivo().get(0).getCentroCusto());
            }
            pnlItens.setList(vo.getItemAutConsumoAtivo());
            // Shows the first item of the list just handed to the items panel.
            pnlItens.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the existing object keeps the values of any fields this screen does not set,
        // such as the registration date.
        AutConsumoAtivo vo = currentObject instanceof AutConsumoAtivo ? (AutConsumoAtivo) currentObject : new AutConsumoAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAutorizacao(txtDataAutorizacao.getCurrentDate());
        vo.setNrDocOrigem(txtNrDocOrigem.getLong());
        vo.setEquipamento((Equipamento) pnlEquipamento.getCurrentObject());
        vo.setHodometro(txtHodometro.getText());
        vo.setBombaCombustivel(txtBombaCombustivel.getText());
        vo.setOrdemServico((OrdemServico) pnlOrdemServico.getCurrentObject());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        // A new list, though it holds the same item objects the items panel edits.
        vo.setItemAutConsumoAtivo(new ArrayList<ItemAutConsumoAtivo>(pnlItens.getList()));
        currentObject = vo;
    }

    /**
     * The base clear is followed by explicit clears of the search panels and the items panel. The
     * items panel gets a fresh empty list and a null current object before its own clearScreen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlEquipamento.clearScreen();
        pnlOrdemServico.clearScreen();
        pnlSolicitante.clearScreen();
        pnlCentroCusto.clearScreen();
        pnlItens.setList(new ArrayList<ItemAutConsumoAtivo>());
        pnlItens.setCurrentObject(null);
        pnlItens.clearScreen();
    }

    /**
     * Runs this frame's own afterShow, then the items panel's; a FrameDependenceException from
     * either one propagates.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlItens.afterShow();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAutConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
        txtDataAutorizacao.requestFocus();
    }

    /**
     * Checks in order: authorization date, equipment, and at least one item. The first failure
     * shows its message and returns false. The first two also move focus to their field; the item
     * check moves focus nowhere.
     */
    @Override
    public boolean isValidBeforeSave() {
        AutConsumoAtivo vo = (AutConsumoAtivo) currentObject;
        if (!TextValidation.validateRequired(vo.getDataAutorizacao())) {
            DialogsHelper.showError("Informe a Data de Autorização.");
            txtDataAutorizacao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEquipamento())) {
            DialogsHelper.showError("Informe o Equipamento.");
            pnlEquipamento.requestFocus();
            return false;
        }
        List itens = vo.getItemAutConsumoAtivo();
        if (itens == null || itens.isEmpty()) {
            DialogsHelper.showError("Informe os itens da autorização.");
            return false;
        }
        return true;
    }
}
