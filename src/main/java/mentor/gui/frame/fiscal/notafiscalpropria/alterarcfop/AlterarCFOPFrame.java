/*
 * Shows a modal dialog that lists every item of a NotaFiscalPropria and lets the user pick a
 * replacement CFOP for each one, then writes the chosen CFOPs into the items' livro fiscal
 * entries. showDialog stores the nota in a static field and wraps each item in a HashMap row under
 * "ITEM_NOTA". It loads those rows into the table and blocks on setVisible until the dialog is
 * disposed. The table model's button column adds "NOVO_CFOP" to a row's map, and salvarItens reads
 * both keys back. Cancel clears the static field, so the caller gets null instead of the nota.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.model.AlterarCFOPColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.model.AlterarCFOPTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;

public class AlterarCFOPFrame extends JDialog{

	private final static TLogger logger = TLogger.get( ImportarNotaPropriaXmlFrame.class );
    /**
     * Static, so every instance shares it: showDialog sets it before showing and returns it
     * afterwards, which is how a save or a cancel reaches the caller.
     */
    private static NotaFiscalPropria notaPropria;
	
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    
    public static NotaFiscalPropria getNotaPropria() {
		return notaPropria;
	}

	public static void setNotaPropria(NotaFiscalPropria notaPropria) {
		AlterarCFOPFrame.notaPropria = notaPropria;
	}

	/**
	 * initComponents must run first, because initTable replaces the model and column model of the
	 * table created there.
	 */
	public AlterarCFOPFrame() {
		
		initComponents();
		initTable();
	}

	/**
	 * Returns the same nota after a save, or null after cancelAction; closing the window from its
	 * frame only hides a JDialog by default, so the nota then comes back with its items untouched.
	 */
	public static Object showDialog(NotaFiscalPropria nota) {
		AlterarCFOPFrame frame = new AlterarCFOPFrame();
        frame.setSize(750, 600);
        frame.setLocationRelativeTo(null);
        // Being modal makes setVisible below block until dispose, so the return line runs only
        // after the user has saved or cancelled.
        frame.setModal( true );
        // Has to be set before setVisible, because salvarItens reads it while that call is still
        // blocked.
        setNotaPropria(nota);
        frame.tblProdutos.addRows( createHashTabela(nota), true );
        frame.setVisible( true );
        return getNotaPropria();
	}
	
	private void initTable() {
		// Replaces the placeholder DefaultTableModel built in initComponents; it starts with no
		// rows, which showDialog adds later.
		tblProdutos.setModel( new AlterarCFOPTableModel(new ArrayList<>()) );
        tblProdutos.setColumnModel( new AlterarCFOPColumnModel() );
        tblProdutos.setReadWrite();
        
        // Index 5 matches the button column in both AlterarCFOPTableModel and
        // AlterarCFOPColumnModel.
        ContatoButtonColumn bt = new ContatoButtonColumn( tblProdutos, 5, "Pesquisar" );
        // The cast holds because AlterarCFOPTableModel implements ContatoButtonColumnListener, so
        // a click in column 5 reaches its action method; it depends on the model set a few lines
        // above.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblProdutos.getModel() );
	}
	
	private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Four-column placeholder model that initTable swaps out right after construction.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
	}
	
	private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }
	
	private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }
	
	/**
	 * Every row that holds an item is added to the new list in table order, whether or not its
	 * CFOP changed, so the nota keeps all its items. For example, with three rows where only one
	 * has a differing CFOP picked, the list gets three items, one of them updated, and the message
	 * is shown.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void salvarItens() {
		// Turns true only if at least one item really changed CFOP; a row with no pick, or with
		// the same CFOP picked again, leaves it false.
		boolean msg = false;
		List itensSalvar = new ArrayList();
		
        for (Object object : tblProdutos.getObjects()) {
        	HashMap hashItem = (HashMap) object;
        	
        	 if(hashItem.get("ITEM_NOTA") != null){ 
        		 
        		 ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) hashItem.get("ITEM_NOTA");
        		 Cfop cfopNovo = (Cfop) hashItem.get("NOVO_CFOP");
        		 
        		 // The comparison uses equals against the item's current CFOP, so choosing the
        		 // CFOP it already has causes no write and no message.
        		 if(hashItem.get("NOVO_CFOP") != null && !item.getItemNotaLivroFiscal().getCfop().equals(cfopNovo)){
        			item.getItemNotaLivroFiscal().setCfop(cfopNovo);
        			itensSalvar.add(item);
        			msg = true;
        		 } else {
        			itensSalvar.add(item);
        		 }
        	 }	
 		 }
        
        // Replaces the nota's item list with the rebuilt one before the dialog closes and
        // showDialog returns.
        getNotaPropria().setItensNotaPropria(itensSalvar);
        
        if(msg){
        	DialogsHelper.showInfo("Itens Alterados com sucesso.");
        }
		dispose();
    	
    }
	
	/**
	 * Clearing the shared nota before dispose is what makes showDialog return null.
	 */
	public void cancelAction() {
        setNotaPropria(null);
        dispose();
    }
	
	/**
	 * Each element is a HashMap holding one item under "ITEM_NOTA". The table model later puts
	 * "NOVO_CFOP" into that same map, so the map carries both values from the table to
	 * salvarItens.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static List<ItemNotaFiscalPropria> createHashTabela(NotaFiscalPropria notaFiscalPropria){
		
		List aux = new ArrayList();
		
		for (ItemNotaFiscalPropria item : notaFiscalPropria.getItensNotaPropria()) {
			
			HashMap hash = new HashMap();
			hash.put("ITEM_NOTA", item);

			aux.add(hash);
		}
		return aux;
	}

}
