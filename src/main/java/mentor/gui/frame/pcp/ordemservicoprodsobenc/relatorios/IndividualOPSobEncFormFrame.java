/*
 * A report panel that prints a formulation report for service orders, filtered by a range of
 * subdivision numbers. The constructor reads the body panel's current object: a single order when
 * an OrdemServicoProdSobEncFrame is open, or a planning when a PlanejamentoProducaoSobEncFrame is
 * open. isValidBeforePrint checks that one of the two is set and that the range is filled in and
 * in order. print then builds ID_ORDEM_SERVICO, which is either one id or a comma-joined list of
 * every order reached through the planning's items. It adds the range, lets the report-options
 * service add parameters, and exports the Jasper report.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.PlanejamentoProducaoSobEncFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

@SuppressWarnings("serial")
public class IndividualOPSobEncFormFrame extends JPanel implements PrintReportListener {

    private OrdemServicoProdSobEnc ordem;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Set only when the panel is opened from the planning screen. The constructor sets at most one
     * of ordem and planejamento.
     */
    private PlanejamentoProdSobEnc planejamento;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoShortTextField txtNrOrdemFinal;
    private ContatoShortTextField txtNrOrdemInicial;

    public IndividualOPSobEncFormFrame() {
	initComponents();
	printReportPanel1.setListener(this);
	// Defaults the range to 0 through 999, so a fresh panel covers those order numbers unless the
	// user narrows it.
	txtNrOrdemInicial.setShort((short) 0);
	txtNrOrdemFinal.setShort((short) 999);
	if (MainFrame.getInstance().getBodyPanel().getContent() instanceof OrdemServicoProdSobEncFrame) {
	    ordem = (OrdemServicoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
	} else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PlanejamentoProducaoSobEncFrame) {
	    planejamento = (PlanejamentoProdSobEnc) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
	}
    }

    private void initComponents() {

	completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
	printReportPanel1 = new PrintReportPanel();
	contatoPanel1 = new ContatoPanel();
	contatoLabel1 = new ContatoLabel();
	contatoLabel2 = new ContatoLabel();
	txtNrOrdemInicial = new ContatoShortTextField();
	txtNrOrdemFinal = new ContatoShortTextField();

	setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	add(completaFechoRelatorioFrame1, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 7;
	add(printReportPanel1, gridBagConstraints);

	// Inside contatoPanel1 the two fields are placed in row 1, under their labels. The
	// final-number label and field are shifted 3 pixels right by their insets.
	contatoLabel1.setText("Nr. Ordem Inicial");
	contatoPanel1.add(contatoLabel1, new GridBagConstraints());

	contatoLabel2.setText("Nr. Ordem Final");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.insets = new Insets(0, 3, 0, 0);
	contatoPanel1.add(contatoLabel2, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	contatoPanel1.add(txtNrOrdemInicial, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.insets = new Insets(0, 3, 0, 0);
	contatoPanel1.add(txtNrOrdemFinal, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	// In the outer grid the range panel is in row 3, the closing-text block in row 4 and the print
	// panel in row 7. The empty rows between them take no space.
	add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
	try {
	    HashMap h = new HashMap();
	    // A planning takes precedence over a single order. If the planning links no order, an
	    // error is shown and the method returns before any export.
	    if (planejamento != null) {
		List os = getOsFromPlanejamento(planejamento);
		if (os.isEmpty()) {
		    DialogsHelper.showError("Nenhuma Ordem de Serviço vinculada ao planejamento.");
		    return;
		}
		// For orders with ids 5 and 9 this puts "5,9". Both branches pass the ids as text, so the
		// report always receives a String.
		h.put("ID_ORDEM_SERVICO", toString(os));
	    } else {
		h.put("ID_ORDEM_SERVICO", ordem.getIdentificador().toString());
	    }
	    // Both ends go to the report as Short values, which validation has already checked are
	    // non-null and ordered.
	    h.put("NUMERO_ORDEM_INICIAL", txtNrOrdemInicial.getShort());
	    h.put("NUMERO_ORDEM_FINAL", txtNrOrdemFinal.getShort());
	    ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
	    RelatorioService.exportHibernate(getReport(), h, op);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao gerar o relatório.");
	}
    }

    private String getReport() {
	CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
	return CoreReportUtil.getPathReports() + File.separator
		+ "manufatura" + File.separator
		+ "sobencomenda" + File.separator
		+ "ossobencomenda" + File.separator
		+ "individualformulacao" + File.separator
		+ "OUTROS_SUBDIVISAO_OS_PROD_SOB_ENCO_FORM.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
	if (ordem == null && planejamento == null) {
	    DialogsHelper.showError("Selecione uma Ordem de Serviço.");
	    return false;
	}
	if (txtNrOrdemInicial.getShort() == null) {
	    DialogsHelper.showError("Informe o número de Ordem Inicial.");
	    return false;
	}
	if (txtNrOrdemFinal.getShort() == null) {
	    DialogsHelper.showError("Informe o número de Ordem Final.");
	    return false;
	}
	// This runs after both null checks, so the unboxing never sees null. Equal values pass, so a
	// single number such as 3 to 3 is accepted.
	if (txtNrOrdemInicial.getShort() > txtNrOrdemFinal.getShort()) {
	    DialogsHelper.showError("Número de Ordem Final deve ser maior ou igual ao inicial.");
	    return false;
	}
	return true;
    }

    private List getOsFromPlanejamento(PlanejamentoProdSobEnc planejamento) {
	List<OrdemServicoProdSobEnc> os = new ArrayList<>();
	// Collects the order of every link of every planning item without removing duplicates. An
	// order linked through two items appears twice in the id list.
	for (ItemPlanejamentoProdSobEnc o1 : planejamento.getItemplanProdSobEnc()) {
	    for (ItemPlanProducaoOSSobEnc o2 : o1.getItemPlanProducaoOS()) {
		os.add(o2.getOrdemServicoProdSobEnc());
	    }
	}
	return os;
    }

    private String toString(List<OrdemServicoProdSobEnc> ListOs) {
	String result = "";
	// start marks the first id, so commas go only between ids and not before the first.
	boolean start = true;
	if (ListOs.size() > 1) {
	    for (OrdemServicoProdSobEnc os : ListOs) {
		if (start) {
		    result += os.getIdentificador().toString();
		    start = false;
		} else {
		    result += "," + os.getIdentificador().toString();
		}
	    }
	} else {
	    // With exactly one order the loop is skipped and its id is used directly. An empty list
	    // must not reach here, and print returns early on that case.
	    result = ListOs.get(0).getIdentificador().toString();
	}
	return result;
    }
}
