/*
 * Keeps a report's list of charts in a table on the left of a split pane and lets the user edit
 * the details text of the selected chart on the right. Choosing a row loads that chart's details
 * into the text area, and each caret update writes the text area back into the chart that is still
 * selected. The Adicionar button appends a chart numbered one above the current maximum, and
 * Remover deletes the selected rows. The Fields button opens a shortcut dialog that works on the
 * table, the fields panel set from outside and the text area.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelCharts;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.docrelatorios.model.ChartColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.ChartTableModel;

public class ChartsPanelFrame extends JPanel implements ActionListener {

	/**
	 * Each new chart's chaveSequencial is this prefix followed by its sequence number, giving keys
	 * such as C_4.
	 */
	private String PREFIX_CHART = "C_";
	private FieldsPanelFrame pnlFields;
	private ContatoButton btnAdicionarChart;
	private ContatoButton btnFields;
	private ContatoButton btnRemoverChart;
	private ContatoPanel contatoPanel1;
	private ContatoPanel contatoPanel2;
	private ContatoPanel contatoPanel7;
	private ContatoSplitPane contatoSplitPane1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private ContatoTable tblCharts;
	private ContatoTextArea txtDetalhes;
	
	/** Creates new form ChartsPanelFrame */
	public ChartsPanelFrame() {
		// initComponents must run first, because initFields attaches models and listeners to the
		// table and buttons it creates.
		initComponents();
		initFields();
	}
	
	private void initFields() {
		
		// Replaces the placeholder DefaultTableModel from initComponents with the chart table
		// model and its column model.
		tblCharts.setModel(new ChartTableModel(null));
		tblCharts.setColumnModel(new ChartColumnModel());
		tblCharts.setReadWrite();
		
		btnAdicionarChart.addActionListener(this);
		btnRemoverChart.addActionListener(this);
		
		// When the selection changes, the text area shows the newly selected chart's details; if
		// the selection becomes empty, the text area keeps the text it already had.
		tblCharts.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				DocRelCharts chart = (DocRelCharts) tblCharts.getSelectedObject();
				if(chart != null) {
					txtDetalhes.setText(chart.getDetalhes());
				}				
			}
		});
		
	}
	
	private void initComponents() {
		
		contatoSplitPane1 = new ContatoSplitPane();
		contatoPanel1 = new ContatoPanel();
		contatoPanel7 = new ContatoPanel();
		btnAdicionarChart = new ContatoButton();
		btnRemoverChart = new ContatoButton();
		jScrollPane2 = new JScrollPane();
		tblCharts = new ContatoTable();
		contatoPanel2 = new ContatoPanel();
		btnFields = new ContatoButton();
		jScrollPane1 = new JScrollPane();
		txtDetalhes = new ContatoTextArea();
		
		setLayout(new GridBagLayout());
		
		btnAdicionarChart.setText("Adicionar");
		contatoPanel7.add(btnAdicionarChart, new GridBagConstraints());
		
		btnRemoverChart.setText("Remover");
		contatoPanel7.add(btnRemoverChart, new GridBagConstraints());
		
		contatoPanel1.add(contatoPanel7, new GridBagConstraints());
		
		tblCharts.setModel(new DefaultTableModel(
				new Object [][] {
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null}
				},
				new String [] {
						"Title 1", "Title 2", "Title 3", "Title 4"
				}
				));
		jScrollPane2.setViewportView(tblCharts);
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		contatoPanel1.add(jScrollPane2, gridBagConstraints);
		
		contatoSplitPane1.setLeftComponent(contatoPanel1);
		
		btnFields.setText("Fields");
		btnFields.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnFieldsActionPerformed(evt);
			}
		});
		contatoPanel2.add(btnFields, new GridBagConstraints());
		
		txtDetalhes.setColumns(20);
		txtDetalhes.setLineWrap(true);
		txtDetalhes.setRows(5);
		txtDetalhes.setWrapStyleWord(true);
		// Every caret move or edit copies the full text into the selected chart, so details are
		// stored without a separate confirm step.
		txtDetalhes.addCaretListener(new CaretListener() {
			@Override
			public void caretUpdate(CaretEvent evt) {
				txtDetalhesCaretUpdate(evt);
			}
		});
		jScrollPane1.setViewportView(txtDetalhes);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		contatoPanel2.add(jScrollPane1, gridBagConstraints);
		
		contatoSplitPane1.setRightComponent(contatoPanel2);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		add(contatoSplitPane1, gridBagConstraints);
		
	}
	
	private void txtDetalhesCaretUpdate(CaretEvent evt) {
		txtDetalhesCaretUpdate();
	}
	
	private void btnFieldsActionPerformed(ActionEvent evt) {
			// pnlFields stays null until setPnlFields is called, so the dialog receives whatever
			// has been set by then.
			FieldsShortcutFrame.showDialog(tblCharts, getPnlFields(), txtDetalhes);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Only the two buttons registered in initFields reach this method, and a source matches at
		// most one check; Fields has its own listener.
		if(e.getSource().equals(btnRemoverChart)) {
			tblCharts.deleteSelectedRowsFromStandardTableModel();
		}
		
		if(e.getSource().equals(btnAdicionarChart)) {
			adicionarChart();
		}		
		
	}
	
	private void adicionarChart() {
	
		// The new number is one above the largest among the current rows, so gaps are not
		// refilled: rows numbered 1 and 3 give a new row numbered 4 with key C_4. With no rows,
		// the number is left as the new object has it.
		List<DocRelCharts> aux = tblCharts.getObjects();
		Optional<DocRelCharts> max = aux.stream().max((i1, i2) -> i1.getNrSequencial().compareTo(i2.getNrSequencial()));
		DocRelCharts gr = new DocRelCharts();
		if(max.isPresent()) {
			// The addition yields an int, so it is cast back to short for the setter.
			gr.setNrSequencial((short) (max.get().getNrSequencial() + 1));
		}
		gr.setChaveSequencial(PREFIX_CHART + gr.getNrSequencial());
		tblCharts.addRow(gr);
		
	}
	
	/**
	 * Adds the given charts as table rows; getList returns what the table holds, including rows
	 * added or removed through the buttons.
	 */
	public void setList(List<DocRelCharts> dados) {
		tblCharts.addRows(dados, false);
	}
	
	List<DocRelCharts> getList() {
		return tblCharts.getObjects();
	}
	
	/**
	 * With nothing selected, the text is not stored on any chart.
	 */
	private void txtDetalhesCaretUpdate() {
		DocRelCharts chart = (DocRelCharts) tblCharts.getSelectedObject();
		if(chart != null) {
			chart.setDetalhes(txtDetalhes.getText());;
		}
	}
	
	public FieldsPanelFrame getPnlFields() {
		return pnlFields;
	}
	
	public void setPnlFields(FieldsPanelFrame pnlFields) {
		this.pnlFields = pnlFields;
	}
	
}
