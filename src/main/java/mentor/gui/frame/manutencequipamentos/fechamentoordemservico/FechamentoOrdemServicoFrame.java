/*
 * Edits the closing record of a maintenance work order with its services, each service's
 * procedures, the executors, control point readings and other values, each kept in a table on its
 * own tab. The tables are the working copy: screenToCurrentObject copies their rows into the
 * closing's lists. Selecting a service shows that service's own procedure list, so procedure edits
 * change the service directly. confirmAction runs the inherited confirm, links the closing to its
 * order, sets the order closed when the checkbox asks for it and saves the order;
 * isValidBeforeSave turns away cancelled orders and orders closed by another record.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OutrosValoresFechOS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Procedimento;
import com.touchcomp.basementor.model.vo.ServicoProcedimento;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteColmunModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ExecutanteTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.FechamOrdemServicoColetaTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OutrosValoresFechOSColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.OutrosValoresFechOSTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ProcedimentosTableModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.ServicoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Closing of a maintenance work order: the order, the closing date, the observations and whether
 * the order is closed by it; a closed order cannot take new records. The work order screen shows
 * the closing of its order read-only.
 */
public class FechamentoOrdemServicoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlOrdemServico;
    private ContatoDateTextField txtDataFechamento;
    private ContatoCheckBox chcOsFechada;
    private ContatoTextField txtObservacao;
    /**
     * Read-only: shown from the closing but never written back by screenToCurrentObject.
     */
    private ContatoTextField txtConsumoAtivo;
    private ContatoTable tblServicos;
    private ContatoTable tblProcedimentos;
    private ContatoTable tblExecutantes;
    private ContatoTable tblColetas;
    private ContatoTable tblOutrosValores;
    private ContatoButton btnAdicionarServico;
    private ContatoButton btnRemoverServico;
    private ContatoButton btnAdicionarProcedimento;
    private ContatoButton btnRemoverProcedimento;
    private ContatoButton btnAdicionarExecutante;
    private ContatoButton btnRemoverExecutante;
    private ContatoButton btnAdicionarColeta;
    private ContatoButton btnRemoverColeta;
    private ContatoButton btnAdicionarOutroValor;
    private ContatoButton btnRemoverOutroValor;

    public FechamentoOrdemServicoFrame() {
        initComponents();
        // The search panel looks up OrdemServico entities, which screenToCurrentObject casts to.
        pnlOrdemServico.setBaseDAO(CoreDAOFactory.getInstance().getDAO(OrdemServico.class));
        // Each table starts with a model over a null list and receives its rows later through
        // addRows or addRow.
        tblServicos.setModel(new ServicoTableModel(null));
        tblServicos.setColumnModel(new ServicoColumnModel());
        tblProcedimentos.setModel(new ProcedimentosTableModel(null));
        tblProcedimentos.setColumnModel(new ProcedimentosColumnModel());
        tblExecutantes.setModel(new ExecutanteTableModel(null));
        tblExecutantes.setColumnModel(new ExecutanteColmunModel());
        tblColetas.setModel(new FechamOrdemServicoColetaTableModel(null));
        tblColetas.setColumnModel(new FechamOrdemServicoColetaColumnModel());
        tblOutrosValores.setModel(new OutrosValoresFechOSTableModel(null));
        tblOutrosValores.setColumnModel(new OutrosValoresFechOSColumnModel());
        // Table-managed remove buttons serve the tables whose rows form the whole list; the
        // procedure remove button goes to removerProcedimentos instead, because removed procedures
        // must also leave the selected service's list.
        tblServicos.addRemoveButton(btnRemoverServico);
        tblExecutantes.addRemoveButton(btnRemoverExecutante);
        tblColetas.addRemoveButton(btnRemoverColeta);
        tblOutrosValores.addRemoveButton(btnRemoverOutroValor);
        tblServicos.getSelectionModel().addListSelectionListener(e -> {
            ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
            // Each selection change shows the procedures of the service now selected; with no
            // selection the procedure table gets an empty list.
            tblProcedimentos.addRows(servico != null ? servico.getProcedimento() : new ArrayList(), false);
        });
        btnAdicionarServico.addActionListener(e -> adicionarServico());
        btnAdicionarProcedimento.addActionListener(e -> adicionarProcedimento());
        btnRemoverProcedimento.addActionListener(e -> removerProcedimentos());
        btnAdicionarExecutante.addActionListener(e -> adicionarExecutantes());
        btnAdicionarColeta.addActionListener(e -> adicionarColeta());
        btnAdicionarOutroValor.addActionListener(e -> adicionarOutroValor());
    }

    /**
     * A new service, pending, typed in its row.
     */
    private void adicionarServico() {
        ServicoProcedimento servico = new ServicoProcedimento();
        servico.setExecutado((short) 3);
        // Company and registration date are stamped when the row is created, not on save.
        servico.setEmpresa(StaticObjects.getLogedEmpresa());
        servico.setDataCadastro(new Date());
        tblServicos.addRow(servico);
    }

    /**
     * A new pending procedure of the service selected, typed in its row.
     */
    private void adicionarProcedimento() {
        ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
        // Procedures belong to a service, so nothing is added without a selected service.
        if (servico == null) {
            DialogsHelper.showError("Selecione um serviço.");
            return;
        }
        Procedimento procedimento = new Procedimento();
        procedimento.setExecutado((short) 2);
        procedimento.setServicoProcedimento(servico);
        procedimento.setEmpresa(StaticObjects.getLogedEmpresa());
        procedimento.setDataCadastro(new Date());
        // Added to the service's own list as well as to the table, so it is kept when another
        // service is selected and is saved with its service; the back-link to the service is set
        // above.
        servico.getProcedimento().add(procedimento);
        tblProcedimentos.addRow(procedimento);
    }

    private void removerProcedimentos() {
        ServicoProcedimento servico = (ServicoProcedimento) tblServicos.getSelectedObject();
        if (servico != null) {
            // The list removal reads the table's selection, so it must run before the rows, and
            // with them the selection, are deleted.
            servico.getProcedimento().removeAll(tblProcedimentos.getSelectedObjects());
            tblProcedimentos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Each person picked executed the order; start, end and values are typed in the row.
     */
    private void adicionarExecutantes() {
        // Each person chosen in the finder becomes one executor row, with hourly, additional and
        // total values starting at zero; choosing none adds nothing.
        for (Object o : finderLista(DAOFactory.getInstance().getDAOPessoa())) {
            Executante executante = new Executante();
            executante.setPessoa((Pessoa) o);
            executante.setValorHora(0.0);
            executante.setValorAdicional(0.0);
            executante.setValorTotal(0.0);
            tblExecutantes.addRow(executante);
        }
    }

    /**
     * A control point reading, whose type, time and value are typed in its row.
     */
    private void adicionarColeta() {
        tblColetas.addRow(new FechamOrdemServicoColeta());
    }

    private void adicionarOutroValor() {
        OutrosValoresFechOS valor = new OutrosValoresFechOS();
        // A new value defaults to today's date and zero.
        valor.setDataExecucao(new Date());
        valor.setValor(0.0);
        tblOutrosValores.addRow(valor);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlOrdemServico = new SearchEntityFrame();
        pnlOrdemServico.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordem de Serviço"));
        txtDataFechamento = new ContatoDateTextField();
        chcOsFechada = new ContatoCheckBox();
        chcOsFechada.setText("Fechar a Ordem de Serviço");
        txtObservacao = new ContatoTextField();
        txtConsumoAtivo = new ContatoTextField();
        txtConsumoAtivo.setReadOnly();
        tblServicos = new ContatoTable();
        tblProcedimentos = new ContatoTable();
        tblExecutantes = new ContatoTable();
        tblColetas = new ContatoTable();
        tblOutrosValores = new ContatoTable();
        btnAdicionarServico = new ContatoButton("Adicionar Serviço");
        btnRemoverServico = new ContatoButton("Remover Serviço");
        btnAdicionarProcedimento = new ContatoButton("Adicionar Procedimento");
        btnRemoverProcedimento = new ContatoButton("Remover Procedimento");
        btnAdicionarExecutante = new ContatoButton("Adicionar Executante");
        btnRemoverExecutante = new ContatoButton("Remover Executante");
        btnAdicionarColeta = new ContatoButton("Adicionar Coleta");
        btnRemoverColeta = new ContatoButton("Remover Coleta");
        btnAdicionarOutroValor = new ContatoButton("Adicionar Valor");
        btnRemoverOutroValor = new ContatoButton("Remover Valor");

        setLayout(new GridBagLayout());
        // Rows run 0-1 identifier, 2 order panel, 3-4 closing date, 5 checkbox, 6-7 observation,
        // 8-9 asset consumption, 10 tabs; each addField uses two rows.
        addField("Identificador", txtIdentificador, 0, 100);
        addComponent(pnlOrdemServico, 2, 0);
        addField("Data Fechamento", txtDataFechamento, 3, 100);
        addComponent(chcOsFechada, 5, 0);
        addField("Observação", txtObservacao, 6, 500);
        addField("Consumo de Ativo", txtConsumoAtivo, 8, 250);
        // The procedure panel is nested inside the service panel at row 2, spanning two columns
        // and filling both ways with weight 1, so it takes the space under the service table.
        ContatoPanel servicos = PainelTabela.comBotoes(tblServicos, false, btnAdicionarServico, btnRemoverServico);
        ContatoPanel procedimentos = PainelTabela.comBotoes(tblProcedimentos, false, btnAdicionarProcedimento, btnRemoverProcedimento);
        procedimentos.setBorder(javax.swing.BorderFactory.createTitledBorder("Procedimentos do Serviço"));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        servicos.add(procedimentos, c);
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Serviços", servicos);
        abas.addTab("Executantes", PainelTabela.comBotoes(tblExecutantes, false, btnAdicionarExecutante, btnRemoverExecutante));
        abas.addTab("Coletas", PainelTabela.comBotoes(tblColetas, false, btnAdicionarColeta, btnRemoverColeta));
        abas.addTab("Outros Valores", PainelTabela.comBotoes(tblOutrosValores, false, btnAdicionarOutroValor, btnRemoverOutroValor));
        // The tabs get a fixed 600 by 300 minimum and preferred size and sit at row 10, the only
        // row with weighty 1, so they take any extra height.
        abas.setMinimumSize(new Dimension(600, 300));
        abas.setPreferredSize(new Dimension(600, 300));
        addComponent(abas, 10, 1);
    }

    private void addField(String label, JComponent field, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, y + 1, 0);
    }

    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        // weightx 1 with anchor NORTHWEST keeps each component flush left in the single column.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded the screen is left as it is.
        if (currentObject != null) {
            FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlOrdemServico.setAndShowCurrentObject(vo.getOrdemServico());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            // The checkbox follows the closing's flag, the same flag that confirmAction tests
            // against 1.
            chcOsFechada.setSelectedFlag(vo.getOsFechada());
            txtObservacao.setText(vo.getObservacao());
            txtConsumoAtivo.setText(vo.getConsumoAtivo() != null ? vo.getConsumoAtivo().toString() : null);
            // The tables are loaded from the closing's own lists.
            tblServicos.addRows(vo.getServicoProcedimentos(), false);
            tblExecutantes.addRows(vo.getExecutantes(), false);
            tblColetas.addRows(vo.getFechamOrdemServicoColeta(), false);
            tblOutrosValores.addRows(vo.getOutrosValores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded closing so its identity and any values the screen does not show carry
        // over; otherwise a new one is started.
        FechamentoOrdemServico vo = currentObject instanceof FechamentoOrdemServico ? (FechamentoOrdemServico) currentObject : new FechamentoOrdemServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setOrdemServico((OrdemServico) pnlOrdemServico.getCurrentObject());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setOsFechada(chcOsFechada.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // Each list is refilled in place from its table, so the closing keeps the same list
        // objects.
        linhas(vo.getServicoProcedimentos(), tblServicos);
        // Every service gets a back-reference to this closing, including services added since the
        // last save.
        vo.getServicoProcedimentos().forEach(s -> s.setFechamentoOrdemServico(vo));
        linhas(vo.getExecutantes(), tblExecutantes);
        linhas(vo.getFechamOrdemServicoColeta(), tblColetas);
        linhas(vo.getOutrosValores(), tblOutrosValores);
        // Company and registration date are stamped only while the company is empty, that is, on
        // the first pass for a new closing.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        currentObject = vo;
    }

    /**
     * The rows of a table become the closing's list, changed in place.
     */
    private static void linhas(List lista, ContatoTable tabela) {
        // lista must not be null; it ends up holding exactly the table's rows, in the table's
        // order.
        lista.clear();
        lista.addAll(tabela.getObjects());
    }

    /**
     * Saves the closing and, when it closes the order, marks the order as closed and links it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        OrdemServico os = vo.getOrdemServico();
        // The order is linked to this closing on every save, whether the box is checked or not.
        os.setFechamentoOrdemServico(vo);
        // Only a flag of 1 closes the order; an unchecked box or a null flag leaves its status as
        // it was.
        if (vo.getOsFechada() != null && vo.getOsFechada() == 1) {
            os.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
        }
        // The saved order returned by the service replaces the one on the closing.
        vo.setOrdemServico(getBean(ServiceOrdemServicoImpl.class).saveOrUpdate(os));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(FechamentoOrdemServico.class);
    }

    @Override
    public void getFirstFocus() {
        pnlOrdemServico.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen defaults the closing date to today.
        txtDataFechamento.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        FechamentoOrdemServico vo = (FechamentoOrdemServico) currentObject;
        // Checks stop at the first failure, which shows its message and focuses the field at
        // fault.
        if (!TextValidation.validateRequired(vo.getOrdemServico())) {
            DialogsHelper.showError("Informe a Ordem de Serviço!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        if (EnumConstStatusOrdemServico.CANCELADO.getValue().equals(vo.getOrdemServico().getStatus())) {
            DialogsHelper.showError("Não é possível fechar uma Ordem de Serviço cancelada!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        FechamentoOrdemServico fechamentoAtual = vo.getOrdemServico().getFechamentoOrdemServico();
        // A closed order can only be saved again by the closing already linked to it: with the
        // order closed by closing 7, editing closing 7 passes, while a new closing with no
        // identifier, or closing 8, is rejected.
        if (EnumConstStatusOrdemServico.FECHADA.getValue().equals(vo.getOrdemServico().getStatus())
                && (fechamentoAtual == null || vo.getIdentificador() == null
                || !vo.getIdentificador().equals(fechamentoAtual.getIdentificador()))) {
            DialogsHelper.showError("Não é possível fechar uma Ordem de Serviço já fechada!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFechamento())) {
            DialogsHelper.showError("Informe a Data de Fechamento!");
            txtDataFechamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Embedded in the work order screen: the order is the one that screen shows.
     */
    public void setFieldsForOSFrame() {
        // Only hides the order panel; the order still comes from the record loaded through
        // setFechamentoForOSFrame.
        pnlOrdemServico.setVisible(false);
    }

    public void setFechamentoForOSFrame(FechamentoOrdemServico fechamento) {
        // Nothing is cleared first, and a null closing leaves every field as it was, since
        // currentObjectToScreen skips null.
        currentObject = fechamento;
        currentObjectToScreen();
    }
}
