/*
 * Edits a report documentation record (DocRelatorios) on a BasePanel with two tabs: "Dados" holds
 * the identifier, description, title and notes, and "Revisões" hosts a revision sub-panel.
 * currentObjectToScreen and screenToCurrentObject move values between currentObject and the form,
 * and the revisions go through the sub-panel's list. Two menu options export currentObject to an
 * XML file and import one back, stamping or reading a version number taken from LocalProperties.
 * Saving is refused while the revision sub-panel still has an open revision.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelatorios;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.entityxml.CompExpImpEntityXML;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.utilities.CoreUtilityFactory;

public class DocRelatoriosFrame extends BasePanel implements  OptionMenuClass {

	
	private static final TLogger logger = TLogger.get( DocRelatoriosFrame.class );

	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel3;
	private ContatoTabbedPane contatoTabbedPane1;
	private JScrollPane jScrollPane1;
	/**
	 * The revision sub-panel on the Revisões tab; this frame drives its list, its afterShow and
	 * the confirm check.
	 */
	private DocRelatoriosRevFrame pnlocRelatoriosRevFrame;
	private ContatoTextField txtDescricao;
	private IdentificadorTextField txtIdentificador;
	private ContatoTextArea txtObservacoes;
	private ContatoTextField txtTituloRelatorio;
	
	/**
	 * Creates new form DocRelatoriosFrame
	 */
	public DocRelatoriosFrame() {
		initComponents();
	}
	
	private void initComponents() {
		
		
		contatoTabbedPane1 = new ContatoTabbedPane();
		contatoPanel3 = new ContatoPanel();
		txtDescricao = new ContatoTextField();
		contatoLabel2 = new ContatoLabel();
		txtIdentificador = new IdentificadorTextField();
		contatoLabel1 = new ContatoLabel();
		contatoLabel3 = new ContatoLabel();
		txtTituloRelatorio = new ContatoTextField();
		jScrollPane1 = new JScrollPane();
		txtObservacoes = new ContatoTextArea();
		contatoLabel4 = new ContatoLabel();
		contatoPanel1 = new ContatoPanel();
		pnlocRelatoriosRevFrame = new DocRelatoriosRevFrame();
		
		setLayout(new GridBagLayout());
		
		// Leaving the description field copies its text into the report title, replacing any title
		// typed earlier.
		txtDescricao.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				txtDescricaoFocusLost(evt);
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 2, 0);
		contatoPanel3.add(txtDescricao, gridBagConstraints);
		
		contatoLabel2.setText("Observações");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel3.add(contatoLabel2, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 4, 0);
		contatoPanel3.add(txtIdentificador, gridBagConstraints);
		
		contatoLabel1.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel3.add(contatoLabel1, gridBagConstraints);
		
		contatoLabel3.setText("Titulo Relatorio");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel3.add(contatoLabel3, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 3, 2, 0);
		contatoPanel3.add(txtTituloRelatorio, gridBagConstraints);
		
		txtObservacoes.setColumns(20);
		txtObservacoes.setLineWrap(true);
		txtObservacoes.setRows(5);
		txtObservacoes.setWrapStyleWord(true);
		jScrollPane1.setViewportView(txtObservacoes);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel3.add(jScrollPane1, gridBagConstraints);
		
		contatoLabel4.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel3.add(contatoLabel4, gridBagConstraints);
		
		contatoTabbedPane1.addTab("Dados", contatoPanel3);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		contatoPanel1.add(pnlocRelatoriosRevFrame, gridBagConstraints);
		
		contatoTabbedPane1.addTab("Revisões", contatoPanel1);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.gridheight = 6;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(contatoTabbedPane1, gridBagConstraints);
		
	}
		
	private void txtDescricaoFocusLost(FocusEvent evt) {
		txtTituloRelatorio.setText(txtDescricao.getText());
	}
	
	@Override
	public void currentObjectToScreen() {
		// With no current object nothing is changed, so the fields keep the values of the last
		// object shown.
		DocRelatorios vo = (DocRelatorios) currentObject;
		
	if(vo != null) {
	
		txtIdentificador.setLong(vo.getIdentificador());
		txtDescricao.setText(vo.getDescricao());
		txtTituloRelatorio.setText(vo.getTituloRelatorio());
		txtObservacoes.setText(vo.getObservacoes());
		txtTituloRelatorio.setText(vo.getTituloRelatorio());
	
		// The revisions are loaded into the sub-panel first, and first() is called on it only
		// after the list is in place.
		pnlocRelatoriosRevFrame.setList(vo.getRevisaoRelatorio());
		pnlocRelatoriosRevFrame.first();
	
	}
	}
	
	@Override
	public void screenToCurrentObject() {
		// A fresh DocRelatorios is built on every call, so only the values set here reach
		// currentObject; nothing else the previous object held is copied.
		DocRelatorios vo = new DocRelatorios();
		
		vo.setDescricao(txtDescricao.getText());
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setObservacoes(txtObservacoes.getText());
		vo.setTituloRelatorio(txtTituloRelatorio.getText());
		
		vo.setRevisaoRelatorio(pnlocRelatoriosRevFrame.getList());
		// Each revision from the sub-panel gets a back-reference to the new parent, so every
		// revision points to the object being stored.
		vo.getRevisaoRelatorio().forEach(i -> i.setDocRelatorios(vo));
		
		currentObject = vo;
	}
	
	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAODocRelatorios();
	}
	
	@Override
	public void getFirstFocus() {
		txtDescricao.requestFocus();
	}
	
	@Override
	public void afterShow() throws FrameDependenceException {
		// super.afterShow runs first and then the revision panel's afterShow; a
		// FrameDependenceException from either propagates to the caller.
		super.afterShow();
		pnlocRelatoriosRevFrame.afterShow();
	}
	
	@Override
	public List getOptions() {
		// The ids 1 and 2 are the values processOption tests to choose between export and import.
		OptionMenu op = OptionMenu.newInstance().setIdOption(1).setTexto("Exportar");
		OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Importar");
		return Arrays.asList(op, op2);
	}
	
	@Override
	public void processOption(OptionMenu option) {

		if(option.getIdOption() == 1) {
			exportarDoc();
		}

		if(option.getIdOption() == 2) {
			importarDoc();
		}

	}
	
	private void exportarDoc() {
		
		try {
			
			String EXTENSION = "xml";
			
			// version and subVersion are joined as strings before parsing, so codes 12 and 3 give
			// the number 123; if they are not digits, Long.valueOf throws and the catch shows the
			// error dialog.
			String version = LocalProperties.getInstance().getCodigoVersao();
			String subVersion = LocalProperties.getInstance().getSubCodigoVersao();
			
			DocRelatorios b = (DocRelatorios) currentObject;
			
			if(b == null) {
				DialogsHelper.showInfo("Primeiro selecione um BI.");
				return;
			}
			
			String arquivo = b.getDescricao();
			// The suggested name comes from the description with the xml extension; the chosen
			// file is passed through getFileName again with the extension before the null check.
			File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, EXTENSION));
			
			f = CoreUtilityFactory.getUtilityFile().getFileName(f, EXTENSION);
			
			if(f == null) {
				DialogsHelper.showInfo("Primeiro informe o nome do arquivo e local.");
				return;
			}			

			
					// Serializes currentObject as XML together with the combined version number.
					Context.get(CompExpImpEntityXML.class).entityToFile(f, currentObject, EXTENSION, Long.valueOf(version+subVersion));
			
			DialogsHelper.showInfo("Arquivo gerado com sucesso.");
			
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao exportar o BI.");
		}
		
	}
	
	private void importarDoc() {
		
		try {
			
			// Directories are accepted so the chooser can navigate, along with any name ending in
			// xml.
			File file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
				@Override
				public boolean accept(File f) {
					return f.getName().endsWith("xml") || f.isDirectory();
				}
				
				@Override
				public String getDescription() {
					return "Arquivos de Documentacao";
				}
			});
			
			if(file == null) {
				DialogsHelper.showInfo("Primeiro selecione um arquivo.");
				return;
			}			
			
			// The version passed for reading is codigoVersao alone, together with the vo package
			// name and a false flag.
			DocRelatorios b = (DocRelatorios) Context.get(CompExpImpEntityXML.class).fileToEntity(file, Long.valueOf(LocalProperties.getInstance().getCodigoVersao()), false, "com.touchcomp.basementor.model.vo");
			
			// editAction() runs before the imported object becomes currentObject, and then
			// currentObjectToScreen fills the form from it.
			editAction();
			
			setCurrentObject(b);
			currentObjectToScreen();
			
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao importar o BI.");
		}
		
	}
	
	@Override
	public void confirmAction() throws ExceptionService {
		// An enabled confirm button on the revision toolbar is read as a revision still being
		// edited; the save is refused with this message, and super.confirmAction is never reached.
		if(pnlocRelatoriosRevFrame.getToolbar().getBtnConfirm().isEnabled()) {
			throw new ExceptionService("Salve a revisão em aberto antes de salvar a documentacao.");
		}
		super.confirmAction();
	}
	
}
