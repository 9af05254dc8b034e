/*
 * Collects the filter criteria for a stock-point query in a modal dialog and returns them as a
 * map. showPontoEstoque builds the dialog over a hidden owner frame and shows it. The call blocks
 * until the dialog is disposed, then returns the field dados. The constructor sets defaults before
 * the dialog is shown. Pressing Pesquisar runs confirmarTransacao, which checks the date, rebuilds
 * dados from the widgets and disposes the dialog. Closing the window without searching leaves
 * dados as the empty map made in the constructor.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;

public class FiltrarPontoEstoquePanel extends javax.swing.JDialog {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Result handed back by showPontoEstoque. The constructor replaces the null with an empty map,
     * so a caller gets an empty map rather than null when the user closes without searching. Every
     * confirmed search fills all ten keys.
     */
    HashMap dados = null;

    /**
     * initComponents must run first because every widget field is null until then. The defaults
     * make sure each radio group has one button selected, so the else branches in
     * confirmarTransacao are reached only by a real choice.
     */
    public FiltrarPontoEstoquePanel(java.awt.Frame parent, boolean modal, Date dataConsulta) {
        super(parent, modal);
        initComponents();
        dados = new HashMap();
        rdbSaidas.setSelected(true);
        rdbEstoqueMinimoProdLP.setSelected(true);
        // A null date from the caller falls back to the current date, so the date field starts
        // filled.
        if (dataConsulta != null) {
            txtData.setCurrentDate(dataConsulta);
        } else {
            txtData.setCurrentDate(new Date());
        }
        // Links each range finder to its checkbox.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);
        // Sets which entity each range finder searches.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
    }

    /**
     * Builds the layout on a GridBagLayout in rows. The filter-by group is in row 1, the
     * production-need group in row 2, the species checkbox and range in rows 4 and 5, the
     * subspecies checkbox and range in rows 8 and 9, and the search button panel in row 17.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        groupNecProd = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel8 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        chcFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlEspecie = new RangeEntityFinderFrame();
        chcFiltrarEspecie = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtData = new ContatoDateTextField();
        contatoPanel6 = new ContatoPanel();
        rdbEstoqueMinimoProdLP = new ContatoRadioButton();
        rdbPontoRessuprimentoProdLP = new ContatoRadioButton();
        rdbEstoqueMaximoProdLP = new ContatoRadioButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(125, 25));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        chcFiltrarSubespecie.setText("Filtrar subespécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(chcFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        getContentPane().add(pnlSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(pnlEspecie, gridBagConstraints);

        chcFiltrarEspecie.setText("Filtrar espécie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        getContentPane().add(chcFiltrarEspecie, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtrar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(260, 50));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(260, 50));
        contatoPanel7.setRequestFocusEnabled(false);

        contatoButtonGroup1.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        rdbEntrada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel7.add(rdbEntrada, gridBagConstraints);

        contatoButtonGroup1.add(rdbSaidas);
        rdbSaidas.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbSaidas, gridBagConstraints);

        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel7.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel7, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.CENTER));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(260, 50));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(260, 50));
        contatoPanel2.add(txtData, new java.awt.GridBagConstraints());

        // The date panel is added with default constraints, so GridBagLayout places it relatively
        // instead of at a fixed row.
        getContentPane().add(contatoPanel2, new java.awt.GridBagConstraints());

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Avaliar necessidade de produção", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(450, 50));
        contatoPanel6.setPreferredSize(new java.awt.Dimension(450, 50));

        // The three analysis options share their own group, separate from the entry/exit group.
        // The selected one decides tipoAnaliseSuprir.
        groupNecProd.add(rdbEstoqueMinimoProdLP);
        rdbEstoqueMinimoProdLP.setText("Estoque minimo");
        contatoPanel6.add(rdbEstoqueMinimoProdLP, new java.awt.GridBagConstraints());

        groupNecProd.add(rdbPontoRessuprimentoProdLP);
        rdbPontoRessuprimentoProdLP.setText("Ponto ressuprimento");
        contatoPanel6.add(rdbPontoRessuprimentoProdLP, new java.awt.GridBagConstraints());

        groupNecProd.add(rdbEstoqueMaximoProdLP);
        rdbEstoqueMaximoProdLP.setText("Estoque máximo");
        contatoPanel6.add(rdbEstoqueMaximoProdLP, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(contatoPanel6, gridBagConstraints);

        // pack sizes the dialog to its preferred layout. showPontoEstoque then overrides this with
        // a fixed 800 by 600 size.
        pack();
    }

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmarTransacao();
    }

    private void rdbEntradaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Validates the input, then writes a new map so that keys from an earlier attempt cannot
     * survive. The species and subspecies range ids are stored even when their checkbox is
     * unchecked. The consumer must read filtrarEspecie and filtrarSubEspecie to know whether to
     * apply them.
     */
    private void confirmarTransacao() {

        // A missing date shows an error and returns early. The dialog stays open and dados is not
        // changed.
        if (txtData.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data!");
            return;
        }
        dados = new HashMap();
        dados.put("filtrarEspecie", chcFiltrarEspecie.isSelectedFlag());
        dados.put("idEspecieInicial", pnlEspecie.getIdentificadorCodigoInicial());
        dados.put("idEspecieFinal", pnlEspecie.getIdentificadorCodigoFinal());
        dados.put("filtrarSubEspecie", chcFiltrarSubespecie.isSelectedFlag());
        dados.put("idSubEspecieInicial", pnlSubespecie.getIdentificadorCodigoInicial());
        dados.put("idSubEspecieFinal", pnlSubespecie.getIdentificadorCodigoFinal());
        if (rdbEntrada.isSelected()) {
            dados.put("tipoProdutoInicial", 0);
            dados.put("tipoProdutoFinal", 0);
        } else if (rdbSaidas.isSelected()) {
            dados.put("tipoProdutoInicial", 1);
            dados.put("tipoProdutoFinal", 1);
        } else {
            dados.put("tipoProdutoInicial", 0);
            dados.put("tipoProdutoFinal", 1);
        }
        dados.put("dataConsulta", txtData.getCurrentDate());
        // Stored as a Short, so readers must unbox it as Short, not Integer. The order of checks
        // is maximum first, giving 2, then minimum, giving 0. The remaining option, ponto
        // ressuprimento, gives 1.
        if (rdbEstoqueMaximoProdLP.isSelected()) {
            dados.put("tipoAnaliseSuprir", (short) 2);
        } else if (rdbEstoqueMinimoProdLP.isSelected()) {
            dados.put("tipoAnaliseSuprir", (short) 0);
        } else {
            dados.put("tipoAnaliseSuprir", (short) 1);
        }
        // Disposing the dialog ends the modal wait inside showPontoEstoque, which then reads
        // dados.
        this.dispose();
    }

    /**
     * Creates a new invisible JFrame as the owner for each call and disposes it once the dialog
     * returns. Because modal is true, setVisible blocks until the dialog is disposed. The map
     * returned is either the filled criteria or an empty map if the user closed the window.
     */
    public static HashMap showPontoEstoque(Date dataConsulta) {
        javax.swing.JFrame owner = new javax.swing.JFrame();
        FiltrarPontoEstoquePanel cc = new FiltrarPontoEstoquePanel(owner, true, dataConsulta);
        cc.setSize(800, 600);
        // A null argument centres the dialog on the screen rather than on the owner frame.
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.dados;
    }
    
    private contato.swing.ContatoButton btnPesquisar;
    private contato.swing.ContatoCheckBox chcFiltrarEspecie;
    private contato.swing.ContatoCheckBox chcFiltrarSubespecie;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoButtonGroup groupNecProd;
    /**
     * The two range finders supply the initial and final identifiers written to dados. Their
     * checkboxes only decide the filter flags.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEspecie;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlSubespecie;
    private contato.swing.ContatoRadioButton rdbEntrada;
    private contato.swing.ContatoRadioButton rdbEstoqueMaximoProdLP;
    private contato.swing.ContatoRadioButton rdbEstoqueMinimoProdLP;
    private contato.swing.ContatoRadioButton rdbPontoRessuprimentoProdLP;
    private contato.swing.ContatoRadioButton rdbSaidas;
    private contato.swing.ContatoRadioButton rdbTodos;
    private contato.swing.ContatoDateTextField txtData;
}
