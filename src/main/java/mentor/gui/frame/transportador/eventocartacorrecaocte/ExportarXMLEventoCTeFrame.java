/*
 * Dialog panel that lists CT-e events and writes the XML of the ticked ones to a chosen directory.
 * On construction it reads events from whatever screen is open in the main window (an event batch,
 * a cancellation or correction-letter list, or a CT-e list). It keeps only events with status 135
 * or 101, as pre-ticked rows, and prefills the directory from the last export path stored in
 * MentorProperties. The Export button checks that a directory and at least one event are chosen,
 * then writes each ticked event through UtilCte and reports overall success or failure.
 */
package mentor.gui.frame.transportador.eventocartacorrecaocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EventoCTe;
import com.touchcomp.basementor.model.vo.LoteEventosCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.EventosCTeColumnModel;
import mentor.gui.frame.transportador.eventocartacorrecaocte.model.EventosCTeTableModel;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.service.impl.cte.UtilCte;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;

@SuppressWarnings("serial")
public class ExportarXMLEventoCTeFrame extends JPanel {

	private static final TLogger logger = TLogger.get(ExportarXMLEventoCTeFrame.class);
	private ContatoButton btnExportarArquivos;
	private ContatoButton btnPesquisarDiretorio;
	private ContatoLabel contatoLabel1;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	private ContatoTable tblEventos;
	private ContatoTextField txtDiretorio;

	public ExportarXMLEventoCTeFrame() {
		initComponents();
		// Replaces the placeholder model from initComponents; it must run after initComponents,
		// which creates tblEventos.
		tblEventos.setModel(new EventosCTeTableModel(null));
		tblEventos.setColumnModel(new EventosCTeColumnModel());
		preencherEventos(getEventos());
		// This is the same stored path that the directory search writes, so the last chosen folder
		// is prefilled the next time the panel opens.
		txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
	}

	private void initComponents() {
		java.awt.GridBagConstraints gridBagConstraints;
		jScrollPane1 = new javax.swing.JScrollPane();
		tblEventos = new ContatoTable();
		contatoPanel1 = new contato.swing.ContatoPanel();
		btnExportarArquivos = new contato.swing.ContatoButton();
		btnPesquisarDiretorio = new contato.swing.ContatoButton();
		txtDiretorio = new contato.swing.ContatoTextField();
		contatoLabel1 = new contato.swing.ContatoLabel();

		setLayout(new java.awt.GridBagLayout());

		jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 200));
		jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 200));

		// Placeholder rows and titles; the constructor swaps this model out right after
		// initComponents returns.
		tblEventos.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null },
				{ null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblEventos);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		add(jScrollPane1, gridBagConstraints);

		btnExportarArquivos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
		btnExportarArquivos.setText("Exportar");
		btnExportarArquivos.setMinimumSize(new java.awt.Dimension(110, 20));
		btnExportarArquivos.setPreferredSize(new java.awt.Dimension(110, 20));
		btnExportarArquivos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnExportarArquivosActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

		btnPesquisarDiretorio.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarDiretorio.setText("Pesquisar");
		btnPesquisarDiretorio.setMinimumSize(new java.awt.Dimension(110, 20));
		btnPesquisarDiretorio.setPreferredSize(new java.awt.Dimension(110, 20));
		btnPesquisarDiretorio.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPesquisarDiretorioActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
		contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

		// Read-only, so the path can only come from the directory chooser or the stored property.
		txtDiretorio.setEditable(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		contatoPanel1.add(txtDiretorio, gridBagConstraints);

		contatoLabel1.setText("Diretório para salvar os arquivos dos CTe´s");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		contatoPanel1.add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
		add(contatoPanel1, gridBagConstraints);
	}

	private void btnPesquisarDiretorioActionPerformed(ActionEvent evt) {
		btnPesquisarDiretorioActionPerformed();
	}

	private void btnExportarArquivosActionPerformed(ActionEvent evt) {
		btnExportarArquivosActionPerformed();
	}

	private void btnPesquisarDiretorioActionPerformed() {
		// "eventos.xml" is only given to the chooser; the absolute path of the returned File is
		// shown in the field and saved as the last export directory.
		File selected = ContatoFileChooserUtilities.getDirectoryToSave("eventos.xml");
		txtDiretorio.setText(selected.getAbsolutePath());
		MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
	}

	private void btnExportarArquivosActionPerformed() {
		// A null or blank text, or one shorter than two characters after trimming, counts as no
		// directory: "C" is rejected, "C:" passes.
		if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().length() < 2) {
			DialogsHelper.showError("Primeiro, selecione um diretório.");
		} else {
			// At least one row must be ticked before anything is exported.
			if (!temEventoSelecionado()) {
				DialogsHelper.showError("Primeiro, selecione os Eventos(s) a ser(em) exportados.");
			} else {
				gravarNotas();
			}
		}
	}

	private boolean temEventoSelecionado() {
		for (Object o : tblEventos.getObjects()) {
			// Column 1 holds the tick as a Boolean, seeded true by preencherEventos; a null there
			// would fail the unboxing.
			if ((Boolean) ((Object[]) o)[1]) {
				return true;
			}
		}
		return false;
	}

	private void gravarNotas() {
		try {
			// Stays true only while every write succeeds; a single failure turns the final message
			// into the partial-failure error.
			boolean exporta = true;
			for (Object o : tblEventos.getObjects()) {
				Object[] linha = (Object[]) o;
				if ((Boolean) linha[1]) {
					// The call comes before the && so that every ticked event is still written
					// after an earlier failure; with exporta first, short-circuiting would skip
					// the remaining events.
					exporta = gravarEvento((EventoCTe) linha[0]) && exporta;
				}
			}
			if (exporta) {
				DialogsHelper.showInfo("Eventos Exportados com sucesso!");
			} else {
				DialogsHelper.showError("Alguns Eventos não foram exportadas!");
			}
		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
		}
	}

	/**
	 * Builds rows of {event, true}, so every listed event starts ticked; events with a null status
	 * or a status other than 135 or 101 are left out, and an empty list adds no rows.
	 */
	private void preencherEventos(List notas) {
		List aux = new ArrayList();
		for (Object o : notas) {
			EventoCTe evento = (EventoCTe) o;
			if (evento.getStatus() != null && ((evento.getStatus().shortValue() == (short) 135) || (evento.getStatus().shortValue() == (short) 101))) {
				Object[] linha = new Object[2];
				linha[0] = evento;
				linha[1] = true;
				aux.add(linha);
			}
		}
		tblEventos.addRows(aux, false);
	}

	/**
	 * Picks the event source from the concrete type of the screen in the main window's body: a
	 * batch's own events, the list of an event screen, or the cancellation event of each listed
	 * CT-e. Any other screen, or a batch with no current record or no events, yields an empty
	 * list.
	 */
	private List getEventos() {
		List eventos = new ArrayList();
		BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
		if (base instanceof LoteEventosCTeFrame) {
			LoteEventosCTe lote = (LoteEventosCTe) base.getCurrentObject();
			if ((lote != null) && (lote.getEventosCTe() != null)) {
				eventos = lote.getEventosCTe();
			}
		} else if (base instanceof EvtCTeCancelamentoFrame) {
			eventos = base.getList();
		} else if (base instanceof EvtCTeCartaCorrecaoFrame) {
			eventos = base.getList();
		} else if (base instanceof CteFrame) {
			List<Cte> listCte = base.getList();
			// A CT-e without a cancellation event adds nothing, so a CT-e list with none of them
			// gives an empty table.
			for (Cte cte : listCte) {
				if (cte.getEvtCTeCancelamento() != null) {
					eventos.add(cte.getEvtCTeCancelamento());
				}
			}
		}
		return eventos;
	}

	/**
	 * Writes one event's XML into the directory in the text field; a write failure is logged and
	 * turned into false so the caller can go on with the remaining events.
	 */
	private boolean gravarEvento(EventoCTe evento) throws ExceptionFileManipulation {
		try {
			new UtilCte().recordToFileEventoCTe(evento, txtDiretorio.getText());
			return true;
		} catch (ExceptionFileManipulation ex) {
			logger.error(ex.getClass(), ex);
			return false;
		}
	}

	/**
	 * Opens the panel in a modal 600x400 dialog centred on the screen. The given events are
	 * filtered by status the same way and passed to the table after the constructor has already
	 * filled it from the current screen. setVisible then blocks until the dialog closes.
	 */
	public static void showDialog(final List eventos) {
		final ExportarXMLEventoCTeFrame imp = new ExportarXMLEventoCTeFrame();
		ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
		cd.setTitle("Exportação de Eventos NFe");
		cd.setModal(true);
		cd.setContentPane(imp);
		cd.setSize(600, 400);
		cd.setLocationRelativeTo(null);
		imp.preencherEventos(eventos);
		cd.setVisible(true);
	}
}
