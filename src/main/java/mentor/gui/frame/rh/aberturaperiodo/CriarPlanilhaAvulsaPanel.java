/*
 * Lets the user build a list of calculation events in a modal dialog and export an events
 * spreadsheet for the collaborators that the period-opening service returns for the chosen period.
 * showPlanilhaEventos opens the dialog through the private constructor, which wires the three
 * buttons to actionPerformed. Adding events goes through a finder and skips rows already in the
 * table. Confirming validates the table, then gerarPlanilhaEventos asks for a target file and a
 * spreadsheet model and calls the service. The planilhaGerada flag tells confirmarTransacao
 * whether that chain reached the service, which decides if the dialog closes.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class CriarPlanilhaAvulsaPanel extends javax.swing.JDialog implements ActionListener {

	private final TLogger logger = TLogger.get(this.getClass());
	private ContatoButton btnAdicionarEvento;
	private ContatoButton btnConfirmar;
	private ContatoButton btnRemoverEventos;
	private ContatoLabel contatoLabel2;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	private ContatoTable tblEventos;
	private ContatoPeriodTextField txtPeriodo;
	/**
	 * Set to true only after the spreadsheet service call returns without throwing;
	 * confirmarTransacao clears it first so that an earlier run cannot leave it true.
	 */
	private boolean planilhaGerada;

	/**
	 * Builds the widgets and the event table model but registers no button listeners, so the three
	 * buttons do nothing on a dialog made this way.
	 */
	public CriarPlanilhaAvulsaPanel() {
		initComponents();
		initTable();
	}

	/**
	 * Used by showPlanilhaEventos: once the layout and table model are in place, it routes all
	 * three buttons to actionPerformed and empties the table.
	 */
	private CriarPlanilhaAvulsaPanel(JFrame frame, boolean b) {
		super(frame, b);
		initComponents();
		initTable();
		btnConfirmar.addActionListener(this);
		btnAdicionarEvento.addActionListener(this);
		btnRemoverEventos.addActionListener(this);
		tblEventos.clearTable();
	}

	private void initComponents() {

		btnConfirmar = new ContatoButton();
		jScrollPane1 = new JScrollPane();
		tblEventos = new ContatoTable();
		contatoPanel1 = new ContatoPanel();
		btnAdicionarEvento = new ContatoButton();
		btnRemoverEventos = new ContatoButton();
		contatoLabel2 = new ContatoLabel();
		txtPeriodo = new ContatoPeriodTextField();

		// Grid rows run from top to bottom: period label (2), period field (3), add/remove button
		// strip (4), event table (5), confirm button (6).
		setLayout(new GridBagLayout());

		btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
		btnConfirmar.setText("Confirmar");
		btnConfirmar.setMaximumSize(new Dimension(105, 20));
		btnConfirmar.setMinimumSize(new Dimension(105, 20));
		btnConfirmar.setPreferredSize(new Dimension(105, 20));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		add(btnConfirmar, gridBagConstraints);

		jScrollPane1.setMinimumSize(new Dimension(400, 250));
		jScrollPane1.setPreferredSize(new Dimension(400, 250));

		// Placeholder four-by-four model; both constructors call initTable right after
		// initComponents, which swaps in EventoTableModel and EventoColumnModel.
		tblEventos.setModel(
				new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } },
						new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblEventos);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.insets = new Insets(3, 5, 0, 5);
		add(jScrollPane1, gridBagConstraints);

		btnAdicionarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnAdicionarEvento.setText("Adicionar Eventos");
		btnAdicionarEvento.setMinimumSize(new Dimension(140, 20));
		btnAdicionarEvento.setPreferredSize(new Dimension(140, 20));
		contatoPanel1.add(btnAdicionarEvento, new GridBagConstraints());

		btnRemoverEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
		btnRemoverEventos.setText("Remover Eventos");
		btnRemoverEventos.setMinimumSize(new Dimension(140, 20));
		btnRemoverEventos.setPreferredSize(new Dimension(140, 20));
		contatoPanel1.add(btnRemoverEventos, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(contatoPanel1, gridBagConstraints);

		contatoLabel2.setText("Periodo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		add(contatoLabel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		add(txtPeriodo, gridBagConstraints);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the source button, because this dialog is the single listener for all
		// three buttons.
		if (e.getSource().equals(btnConfirmar)) {
			confirmarTransacao();
		} else if (e.getSource().equals(btnAdicionarEvento)) {
			adicionarEventos();
		} else if (e.getSource().equals(btnRemoverEventos)) {
			removerEventos();
		}
	}

	/**
	 * Opens a finder over TipoCalculoEvento and appends each picked event that is not already in
	 * the table as a row map with the keys tipoCalculoEvento and valorReferencia, the latter being
	 * the event's getTipoEventoPlanilha value. For example, with A in the table and A and B
	 * picked, only B is added and one info message is shown.
	 */
	private void adicionarEventos() {
		boolean achou = false;
		boolean msg = false;

		List<TipoCalculoEvento> eventos = (List<TipoCalculoEvento>) FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());

		List<HashMap> lista = new ArrayList<HashMap>();
		for (TipoCalculoEvento t : eventos) {
			// Linear scan of the existing rows by equals; achou marks a duplicate for the current
			// event, and msg remembers that at least one pick was skipped.
			for (Object obj : tblEventos.getObjects()) {
				HashMap aux = (HashMap) obj;
				TipoCalculoEvento tpTabela = (TipoCalculoEvento) aux.get("tipoCalculoEvento");
				if (tpTabela.equals(t)) {
					achou = true;
					msg = true;
					break;
				}
			}
			if (!achou) {
				HashMap h = new HashMap();
				h.put("tipoCalculoEvento", t);
				h.put("valorReferencia", t.getEvento().getTipoEventoPlanilha());
				lista.add(h);
			}
			// Reset so that the next picked event is checked on its own.
			achou = false;
		}
		if (msg) {
			DialogsHelper.showInfo("Alguns eventos selecionados, já estão na Tabela.");
		}
		// lista is always a fresh list here, so addRows runs even when every pick was a duplicate
		// and nothing is appended.
		if (lista != null) {
			tblEventos.addRows(lista, true);
		}

	}

	private void removerEventos() {
		// Removes the selected rows from the table model; the repaint then refreshes the view.
		tblEventos.deleteSelectedRowsFromStandardTableModel(true);
		tblEventos.repaint();
	}

	private boolean isValidBefore() {
		// Rejects both a null and an empty row list, which is the same list that
		// gerarPlanilhaEventos later sends as eventos.
		if ((tblEventos.getObjects() == null) || tblEventos.getObjects().isEmpty()) {
			DialogsHelper.showError("Informe ao menos um Evento!");
			return false;
		}
		return true;
	}

	private void initTable() {
		tblEventos.setModel(new EventoTableModel(null));
		tblEventos.setColumnModel(new EventoColumnModel());
		tblEventos.setReadWrite();
	}

	private void confirmarTransacao() {
		if (isValidBefore()) {
			try {
				// The early returns inside gerarPlanilhaEventos (no file, no model registered, no
				// model chosen) leave this false, so the dialog stays open for another attempt.
				planilhaGerada = false;
				gerarPlanilhaEventos();
				if (planilhaGerada) {
					DialogsHelper.showInfo("Planilha gerada com sucesso!");
					// Only reached when gerarPlanilhaEventos went through to the service call.
					dispose();
				}
			} catch (ExceptionService ex) {
				// A service failure keeps the dialog open with the error text, and the flag stays
				// false.
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError("Erro ao gerar a planilha. \n" + ex.getMessage());
			}
		}

	}

	private void gerarPlanilhaEventos() throws ExceptionService {
		// Only the parent directory of the chosen file is passed on to the service; the suggested
		// file name itself is not used further.
		File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
		if (diretorio == null) {
			DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
			return;
		}

		// Every saved spreadsheet configuration is offered; with none there is nothing to pick, so
		// the user is told to register one first.
		List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
		if (modelos.isEmpty()) {
			DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
			return;
		}

		ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.",
				modelos.toArray());
		// Null when the selection dialog is dismissed without a choice.
		if (conf == null) {
			DialogsHelper.showInfo("Selecione um modelo de planilha");
			return;
		}

		// Collaborators are looked up by the period's start date and the logged-in company only;
		// the end date goes only into the spreadsheet request.
		CoreRequestContext colaboradorRequest = new CoreRequestContext();
		colaboradorRequest.setAttribute("dataInicial", txtPeriodo.getInitialDate());
		colaboradorRequest.setAttribute("empresa", StaticObjects.getLogedEmpresa());

		List<Colaborador> colaboradores = (List<Colaborador>) ServiceFactory.getAberturaPeriodoService().execute(colaboradorRequest,
				"findColaboradoresPlanilhaIndividual");

		// The rows are the same maps built in adicionarEventos, each with tipoCalculoEvento and
		// valorReferencia.
		List<HashMap> eventos = tblEventos.getObjects();

		CoreRequestContext planilhaRequest = new CoreRequestContext();
		planilhaRequest.setAttribute("colaboradores", colaboradores);
		planilhaRequest.setAttribute("eventos", eventos);
		planilhaRequest.setAttribute("diretorio", diretorio.getParent());
		planilhaRequest.setAttribute("modeloPlanilha", conf);
		planilhaRequest.setAttribute("dataAberturaInicial", txtPeriodo.getInitialDate());
		planilhaRequest.setAttribute("dataAberturaFinal", txtPeriodo.getFinalDate());
		planilhaRequest.setAttribute("nomeCentroCusto", null);

		CoreServiceFactory.getServiceAberturaPeriodo().execute(planilhaRequest, "gerarPlanilhasEventos");
		// Reached only if execute returns normally; an ExceptionService skips this line and
		// propagates to confirmarTransacao.
		planilhaGerada = true;

	}

	/**
	 * Blocks in setVisible until the modal dialog is disposed, then disposes the temporary owner
	 * frame; it returns true whether or not a spreadsheet was generated.
	 */
	public static Boolean showPlanilhaEventos() {
		JFrame frame = new JFrame();
		CriarPlanilhaAvulsaPanel panel = new CriarPlanilhaAvulsaPanel(frame, true);
		panel.setSize(800, 500);
		panel.setLocationRelativeTo(null);
		panel.setVisible(true);
		frame.dispose();
		return true;
	}

}
