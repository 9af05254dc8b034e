/*
 * A modal picker that drills down from species to sub-species to product, laying each level's
 * records out three to a row so that clicking one cell picks one record. The stagio field records
 * which level the grid holds. The selection listener stores the clicked record in the matching
 * field and calls processarStagio, which loads the next level or, after a product click, closes
 * the dialog. showDialog fills the first level, blocks while the dialog is visible, and returns
 * the chosen product, or null when the user cancels. The buttons and the F1, F2, F3 and ESC keys
 * drive confirm, back and cancel.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.SelecionarProdutoColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.SelecionarProdutoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

class SelecionarProdutoEspSubFrame extends javax.swing.JDialog implements ActionListener, OuvirEventosTeclado {

	private final static TLogger logger = TLogger.get( ConsultaPrecoProdutoFrame.class );
	/**
	 * Result read by showDialog after the dialog closes. It is set only by a click at level 2 and
	 * is cleared by cancelar.
	 */
	private Produto produto;
	/**
	 * Chosen species, used as the criterion when sub-species are loaded, including when voltar
	 * reloads them from the product level.
	 */
	private Especie especie;
	/**
	 * Chosen sub-species, used as the criterion for the product query.
	 */
	private SubEspecie subEspecie;
	/**
	 * Level in the grid: 0 species, 1 sub-species, 2 products. processarStagio reads it as the
	 * level just clicked and loads the one after it, which is why voltar subtracts 2.
	 */
	private int stagio = 0;
	private ContatoButton btnCancelar;
	private ContatoButton btnVoltar;
	private ContatoPanel contatoPanel4;
	private javax.swing.JScrollPane scrollDados;
	private ContatoTable tblDados;

	/**
	 * initTable must run after initComponents because it replaces the model of the table created
	 * there. Closing the window goes through cancelar, so a window close also yields null.
	 */
	public SelecionarProdutoEspSubFrame( java.awt.Frame parent, boolean modal ) {
		super( parent, modal );
		initComponents();
		initTable();
		initFields();
		addWindowListener( new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing( java.awt.event.WindowEvent e ) {
				cancelar();
			}
		} );
	}

	private void initComponents() {
		contatoPanel4 = new ContatoPanel();
		btnCancelar = new ContatoButton();
		btnVoltar = new ContatoButton();
		scrollDados = new javax.swing.JScrollPane();
		javax.swing.JScrollBar vertical = scrollDados.getVerticalScrollBar();
		//aumentando a largura da scroll
		Dimension org = vertical.getSize();
		vertical.setSize( new Dimension( org.width + 40, org.height ) );
		vertical.setPreferredSize( new Dimension( org.width + 40, org.height ) );

		tblDados = new ContatoTable();

		setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
		getContentPane().setLayout( new java.awt.GridBagLayout() );

		contatoPanel4.setMinimumSize( new java.awt.Dimension( 700, 42 ) );
		contatoPanel4.setPreferredSize( new java.awt.Dimension( 700, 42 ) );

		btnCancelar.setText( "F3 - Cancelar" );
		btnCancelar.setFont( btnCancelar.getFont().deriveFont( btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize() + 4 ) );
		btnCancelar.setMinimumSize( new java.awt.Dimension( 200, 25 ) );
		btnCancelar.setPreferredSize( new java.awt.Dimension( 200, 25 ) );
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add( btnCancelar, gridBagConstraints );

		btnVoltar.setText( "F2 - Voltar" );
		btnVoltar.setFont( btnVoltar.getFont().deriveFont( btnVoltar.getFont().getStyle() | java.awt.Font.BOLD, btnVoltar.getFont().getSize() + 4 ) );
		btnVoltar.setMinimumSize( new java.awt.Dimension( 200, 25 ) );
		btnVoltar.setPreferredSize( new java.awt.Dimension( 200, 25 ) );
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add( btnVoltar, gridBagConstraints );

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.insets = new java.awt.Insets( 0, 0, 2, 0 );
		getContentPane().add( contatoPanel4, gridBagConstraints );

		scrollDados.setVerticalScrollBarPolicy( javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
		// Placeholder model with four empty rows and no columns. initTable swaps it for the
		// selector table and column models before the dialog is shown.
		tblDados.setModel( new javax.swing.table.DefaultTableModel( new Object[][]{
				new Object[]{},
				new Object[]{},
				new Object[]{},
				new Object[]{}
		}, new String[]{

		} ) );
		tblDados.setFont( new java.awt.Font( "Tahoma", 1, 14 ) );
		tblDados.setRowHeight( 50 );
		tblDados.setShowHorizontalLines( false );
		tblDados.setShowVerticalLines( false );
		scrollDados.setViewportView( tblDados );

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;

		getContentPane().add( scrollDados, gridBagConstraints );

		pack();
	}

	/**
	 * startEspecies must run before setVisible, because for a modal dialog setVisible(true)
	 * returns only after dispose. Registering the dialog with the order frame makes that frame
	 * forward key presses to ouvirEventosTeclado.
	 */
	public static Produto showDialog( PedidoComercio2Frame pedidoComercioFrame, String titulo ) {
		SelecionarProdutoEspSubFrame dialog = new SelecionarProdutoEspSubFrame( MainFrame.getInstance(), true );
		dialog.setTitle( titulo );
		pedidoComercioFrame.setCurrentListener( dialog );
		dialog.setSize( MainFrame.getInstance().getMaxSizeOnScreen() );
		dialog.setLocationRelativeTo( null );
		dialog.startEspecies();
		dialog.setVisible( true );
		return dialog.produto;
	}

	private void cancelar() {
		// Clearing produto makes showDialog return null.
		produto = null;
		dispose();
	}

	private void confirmar() {
		// At levels 0 and 1 no product is set yet, so F1 shows the error and leaves the dialog
		// open.
		if ( produto != null ) {
			dispose();
		} else {
			DialogsHelper.showError( "Selecione uma pessoa." );
		}
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		if ( e.getSource().equals( btnCancelar ) ) {
			cancelar();
		} else if ( e.getSource().equals( btnVoltar ) ) {
			voltar();
		}
	}

	/**
	 * When a query fails, the grid and stagio keep their old values, and the error is logged and
	 * shown. The two loaders below behave the same way.
	 */
	private void startEspecies() {
		try {
			List especies = (List) ServiceFactory.getEspecieService().execute( CoreRequestContext.newInstance(), "findEspeciesProdSaida" );
			addObjectsToTable( especies, 3 );
			stagio = 0;
		} catch (ExceptionService ex) {
			logger.error( ex.getClass(), ex );
			DialogsHelper.showError( "Erro ao pesquisar as especies." );
		}
	}

	private void startSubEspecies() {
		try {
			// Looks up the sub-species whose especie matches the chosen species.
			List subespecies = (List) Service.simpleFindByCriteria( DAOFactory.getInstance().getDAOSubEspecie(), "especie", especie, 0, "nome", true );
			stagio = 1;
			addObjectsToTable( subespecies, 3 );
		} catch (ExceptionService ex) {
			logger.error( ex.getClass(), ex );
			DialogsHelper.showError( "Erro ao pesquisar as subespecies." );
		}
	}

	private void startProdutos() {
		try {
			// Looks up the products whose subEspecie matches the chosen sub-species.
			List produtos = (List) Service.simpleFindByCriteria( DAOFactory.getInstance().getDAOProduto(), "subEspecie", subEspecie, 0, "nome", true );
			stagio = 2;
			addObjectsToTable( produtos, 3 );
		} catch (ExceptionService ex) {
			logger.error( ex.getClass(), ex );
			DialogsHelper.showError( "Erro ao pesquisar os produtos." );
		}
	}

	

	/**
	 * Packs the list into rows of fator cells. For example, 7 records with fator 3 give [a,b,c],
	 * [d,e,f] and [g,null,null]; the null cells are ignored by the selection listener. An empty
	 * list adds no rows.
	 */
	private void addObjectsToTable( List objects, int fator ) {
		List toAdd = new LinkedList();
		int i = 0;
		Object[] current = null;
		for ( Object o : objects ) {
			if ( current == null || ( i % fator == 0 ) ) {
				current = new Object[fator];
				toAdd.add( current );
				i = 0;
			}
			current[i] = o;
			i++;
		}
		// Clearing the selection before the new rows arrive leaves no selected row (-1), which the
		// listener ignores, so no stale cell is read as a choice at the new level.
		tblDados.clearSelection();
		tblDados.addRows( toAdd, false );
	}

	private void initTable() {
		tblDados.setModel( new SelecionarProdutoTableModel( null ) );
		tblDados.setColumnModel( new SelecionarProdutoColumnModel() );
		tblDados.setRowSelectionAllowed( false );
		tblDados.setCellSelectionEnabled( false );
		tblDados.setProcessFocusFirstCell( false );
		tblDados.setGetOutTableLastCell( false );
		scrollDados.repaint();
		scrollDados.updateUI();

		tblDados.getSelectionModel().addListSelectionListener( new ListSelectionListener() {
			@Override
			public void valueChanged( ListSelectionEvent e ) {
				// Each cell holds one object, so the row and column together identify the item. An
				// empty trailing cell of a row is ignored.
				int column = tblDados.getSelectedColumn();
				int row = tblDados.getSelectedRow();
				if ( row >= 0 && column >= 0 && tblDados.getValueAt( row, column ) != null ) {
					// A negative stagio is read as the species level. This happens when voltar
					// from level 1 fails to reload species.
					if ( stagio <= 0 ) {
						especie = (Especie) tblDados.getValueAt( row, column );
					} else if ( stagio == 1 ) {
						subEspecie = (SubEspecie) tblDados.getValueAt( row, column );
					} else if ( stagio == 2 ) {
						produto = (Produto) tblDados.getValueAt( row, column );
					}
					processarStagio();
				}
			}
		} );
	}

	private void initFields() {

		btnCancelar.addActionListener( this );
		btnVoltar.addActionListener( this );

	}

	@Override
	public void ouvirEventosTeclado( KeyEvent keyEvent ) {
		if ( keyEvent.getKeyCode() == 112 ) { //F1
			confirmar();
		} else if ( keyEvent.getKeyCode() == 114 || keyEvent.getKeyCode() == 27 ) { //F3 || ESC
			cancelar();
		} else if ( keyEvent.getKeyCode() == 113 ) { //F2
			voltar();
		}
	}

	/**
	 * Example: with products shown (2), stagio becomes 0 and processarStagio reloads the
	 * sub-species of the kept especie, which sets stagio back to 1. With sub-species shown (1),
	 * stagio becomes -1 and species are reloaded, which sets it to 0. At level 0 nothing happens.
	 */
	private void voltar() {
		if ( stagio <= 0 )
			return;
		stagio -= 2;
		processarStagio();
	}

	private void processarStagio() {
		// Each branch loads the level after the given one; the loaders themselves set the new
		// stagio.
		if ( stagio < 0 ) {
			startEspecies();
		} else if ( stagio == 0 ) {
			startSubEspecies();
		} else if ( stagio == 1 ) {
			startProdutos();
		} else if ( stagio == 2 ) {
			confirmar();
		}

	}
}
