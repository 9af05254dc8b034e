/*
 * Swing panel that collects the filters for a report listing product lots by validity date, and
 * exports the report once the shared print panel asks it to print. Checkboxes show or hide range
 * panels for product, location, species, sub-species and manufacturer. Most range ends can be
 * filled by typing an id, which is looked up when the field loses focus, or by opening a search
 * dialog; the matching name then appears in a read-only box beside the id. A days field is turned
 * into a due date and kept in the data field. isValidBeforePrint checks the ranges and required
 * inputs, and print builds the parameter map and exports the report.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemLotesProdutosDataValidadeFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * Each catch block in the lookup methods and in print writes its exception here before showing
     * the user a short error dialog.
     */
    private TLogger logger = TLogger.get(ListagemLotesProdutosDataValidadeFrame.class);
    String ordernar = null;
    /**
     * Due date sent as the DATA report parameter. It stays null until txtDias loses focus holding
     * a value. After that, calcularData rewrites it on every focus loss, and sets it back to null
     * when the field is empty.
     */
    Date data = null;

    public ListagemLotesProdutosDataValidadeFrame() {
        // initComponents has to run first: every widget field is null until it builds them, and
        // every later step in this constructor touches those widgets.
        initComponents();
        // Fills the default final ids and the placeholder descriptions before the panel is shown.
        // A fresh screen therefore already has each product, location, species and sub-species
        // range ending at 99999.
        valorDefault();
        this.putClientProperty("ACCESS", -10);
        // Gives the print panel this object as its PrintReportListener; the listener methods
        // isValidBeforePrint and print are implemented further down in this class.
        printReportPanel1.setListener(this);
        // Description boxes are disabled here as well as marked read-only in initComponents. The
        // only code that writes them is valorDefault, the ToScreen methods and the not-found
        // branches of the lookups.
        bloquearCampos();
        // The optional filter panels start hidden, and each one appears only when its checkbox
        // handler sees the box ticked. The company panel is not hidden, because isValidBeforePrint
        // always requires a company.
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlProduto.setVisible(false);
        pnlLocalizacao.setVisible(false);
        pnlFabricante.setVisible(false);
        // The manufacturer range finder is given its DAO here; initComponents only constructs it.
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        // Runs after initComponents, so the border title and preselected company set here replace
        // what the layout code gave pnlEmpresa.
        configPnlEmpresa();
    }
    //inicio configuraçoes 

    private void configPnlEmpresa() {
        // Company lookups in pnlEmpresa go through the company DAO set here.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        // This title replaces the "Inicial" border that initComponents put on the same panel,
        // because this method runs later.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Filtro de Empresa"));
        // Preselects the logged-in company's id, so the required company filter is already filled
        // when the screen opens.
        pnlEmpresa.getTxtIdentificadorCodigo().setValue(StaticObjects.getLogedEmpresa().getIdentificador());
        // Uses the trade name when it is non-null and is neither "" nor a single space; otherwise
        // it falls back to getNome. For example, a trade name of two spaces passes all three tests
        // and is shown as it is.
        if (StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia() != null && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals("") && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals(" ")) {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia());
        } else {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        pnlEmpresa.setVisible(true);
    }

    /**
     * Writes the chosen product's id and name into the final pair of fields. It is reached only
     * after a lookup returned a non-null product, so the id and its name stay in step.
     */
    private void produtoFinalToScreen(Produto produto) {
        txtProdutoFinal.setLong(produto.getIdentificador());
        txtProdutoFinalDescricao.setText(produto.getNome());
    }

    /**
     * Same as the final variant, but for the initial product pair. Called from
     * preencherIdProdutoInicial only when the lookup found something.
     */
    private void produtoInicialToScreen(Produto produto) {
        txtProdutoInicial.setLong(produto.getIdentificador());
        txtProdutoInicialDescricao.setText(produto.getNome());
    }

    /**
     * Fills the final location id and description from a located Localizacao; the not-found case
     * is handled by the caller instead.
     */
    private void produtoLocalizacaoFinalToScreen(Localizacao localizacao) {
        txtLocalizacaoFinal.setLong(localizacao.getIdentificador());
        txtDescricaoLocalizacaoFinal.setText(localizacao.getNome());
    }

    /**
     * Fills the initial location id and description together, so the id shown always matches the
     * name beside it after a successful lookup.
     */
    private void produtoLocalizacaoInicialToScreen(Localizacao localizacao) {
        txtLocalizacaoInicial.setLong(localizacao.getIdentificador());
        txtLocalizacaoInicialDescricao.setText(localizacao.getNome());
    }

    /**
     * Writes the species' id and name into the final species fields; called only when
     * preencherIdEspecieFinal got a non-null result.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        txtEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Writes the species' id and name into the initial species fields after a successful lookup in
     * preencherIdEspecieInicial.
     */
    private void produtoEspecieInicialToScreen(Especie localizacao) {
        txtEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Copies the sub-species' id and name into the initial sub-species fields; reached from
     * preencherIdSubEspecieInicial on a non-null result.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        txtSubEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Copies the sub-species' id and name into the final sub-species fields after
     * preencherIdSubEspecieFinal found one.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        txtSubEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Empties both the final sub-species id and its description, so no stale name is left beside
     * an empty id.
     */
    private void clearSubEspecieFinal() {
        txtSubEspecieFinal.clear();
        txtDescricaoSubEspecieFinal.clear();
    }

    /**
     * Disables all eight description boxes, two per range panel, so names can't be typed by hand
     * and can differ from their ids only through the not-found messages.
     */
    private void bloquearCampos() {
        txtProdutoFinalDescricao.setEnabled(false);
        txtProdutoInicialDescricao.setEnabled(false);
        txtDescricaoLocalizacaoFinal.setEnabled(false);
        txtLocalizacaoInicialDescricao.setEnabled(false);
        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setEnabled(false);
    }

    /**
     * Only the final ends receive a number. The initial id fields are left untouched, so
     * isFinalMenorQueInicial skips its order check while an initial field yields null. With the
     * product filter ticked and only the final end filled, print sends 99999 as ID_PRODUTO_FINAL.
     */
    private void valorDefault() {
        txtProdutoFinal.setLong(99999L);
        txtProdutoInicialDescricao.setText("Produto inexistente!");
        txtProdutoFinalDescricao.setText("Produto inexistente!");
        txtLocalizacaoFinal.setLong(99999L);
        txtLocalizacaoInicialDescricao.setText("Localização inexistente!");
        txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
        txtEspecieFinal.setLong(99999L);
        txtDescricaoEspecieInicial.setText("Especie inexistente!");
        txtDescricaoEspecieFinal.setText("Especie inexistente!");
        txtSubEspecieFinal.setLong(99999L);
        txtDescricaoSubEspecieInicial.setText("Sub-Especie inexistente!");
        txtDescricaoSubEspecieFinal.setText("Sub-Especie inexistente!");
    }
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoButton btnLocalizacaoFinal;
    private ContatoButton btnLocalizacaoInicial;
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    private ContatoButtonGroup buttonGroupTipo;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFabricante;
    private ContatoCheckBox chkLocalizacao;
    private ContatoCheckBox chkMostrarSemMovimento;
    private ContatoCheckBox chkOrdenarVencimento;
    private ContatoCheckBox chkProduto;
    private ContatoCheckBox chkSubEspecie;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel6;
    private ContatoButtonGroup groupOrdernar;
    private ContatoButtonGroup groupSintAnal;
    /**
     * Company filter. Its selected id becomes P_EMPRESA, and isValidBeforePrint refuses to print
     * while it is empty.
     */
    private SearchEntityFrame pnlEmpresa;
    private ContatoPanel pnlEspecie;
    /**
     * Holds the days-to-due label and the txtDias field.
     */
    private ContatoPanel pnlExibirGrades1;
    /**
     * Manufacturer range. print reads both of its ends directly, and isValidBeforePrint requires
     * them only when chkFabricante is ticked.
     */
    private RangeEntityFinderFrame pnlFabricante;
    private ContatoPanel pnlLocalizacao;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlSubEspecie;
    /**
     * Print controls that call back into this panel through the listener registered in the
     * constructor.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoLocalizacaoFinal;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    /**
     * Number of days added to today by calcularData to produce the DATA parameter.
     * isValidBeforePrint requires a value here.
     */
    private ContatoIntegerTextField txtDias;
    private ContatoLongTextField txtEspecieFinal;
    private ContatoLongTextField txtEspecieInicial;
    private ContatoLongTextField txtLocalizacaoFinal;
    private ContatoLongTextField txtLocalizacaoInicial;
    private ContatoTextField txtLocalizacaoInicialDescricao;
    private ContatoLongTextField txtProdutoFinal;
    private ContatoTextField txtProdutoFinalDescricao;
    private ContatoLongTextField txtProdutoInicial;
    private ContatoTextField txtProdutoInicialDescricao;
    private ContatoLongTextField txtSubEspecieFinal;
    private ContatoLongTextField txtSubEspecieInicial;
    // End of variables declaration//GEN-END:variables

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds every widget, wires each listener to the private handler methods further down,
        // and places everything in grids. It must finish before any other method here touches a
        // widget.
        groupSintAnal = new ContatoButtonGroup();
        buttonGroupTipo = new ContatoButtonGroup();
        groupOrdernar = new ContatoButtonGroup();
        pnlProduto = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtProdutoInicial = new ContatoLongTextField();
        txtProdutoFinal = new ContatoLongTextField();
        txtProdutoInicialDescricao = new ContatoTextField();
        txtProdutoFinalDescricao = new ContatoTextField();
        btnProdutoInicial = new ContatoButton();
        btnProdutoFinal = new ContatoButton();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlLocalizacao = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtLocalizacaoInicial = new ContatoLongTextField();
        txtLocalizacaoFinal = new ContatoLongTextField();
        txtLocalizacaoInicialDescricao = new ContatoTextField();
        txtDescricaoLocalizacaoFinal = new ContatoTextField();
        btnLocalizacaoInicial = new ContatoButton();
        btnLocalizacaoFinal = new ContatoButton();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlEspecie = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtEspecieInicial = new ContatoLongTextField();
        txtEspecieFinal = new ContatoLongTextField();
        txtDescricaoEspecieInicial = new ContatoTextField();
        txtDescricaoEspecieFinal = new ContatoTextField();
        btnEspecieInicial = new ContatoButton();
        btnEspecieFinal = new ContatoButton();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlSubEspecie = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieFinal = new ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new ContatoTextField();
        txtDescricaoSubEspecieFinal = new ContatoTextField();
        btnSubEspecieInicial = new ContatoButton();
        btnSubEspecieFinal = new ContatoButton();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        printReportPanel1 = new PrintReportPanel();
        pnlExibirGrades1 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        txtDias = new ContatoIntegerTextField();
        chkProduto = new ContatoCheckBox();
        chkLocalizacao = new ContatoCheckBox();
        chkEspecie = new ContatoCheckBox();
        chkSubEspecie = new ContatoCheckBox();
        chkFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        chkMostrarSemMovimento = new ContatoCheckBox();
        chkOrdenarVencimento = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();

        // The main grid is one column at gridx 0, and gridy sets the vertical order: product
        // checkbox and panel on rows 2–3, location 4–5, species 6–7, sub-species 8–9, manufacturer
        // 12–13, company 14, sort checkbox 17, stock checkbox 18, days panel 19 and print panel
        // 23. Rows with no component have zero height, so the gaps in the numbering leave no blank
        // space.
        setLayout(new GridBagLayout());

        // Inside the product panel, labels sit on rows 0 and 2, id fields in column 0 on rows 1
        // and 3, descriptions span columns 1 to 11, and search buttons sit in column 12. The other
        // range panels build the same shape.
        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Filtros Produtos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new Dimension(461, 120));
        pnlProduto.setPreferredSize(new Dimension(500, 120));
        contatoLabel1.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlProduto.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(contatoLabel2, gridBagConstraints);

        // Leaving the initial product id field looks up whatever id it holds, through
        // preencherIdProdutoInicial.
        txtProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        txtProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // Read-only here, and also disabled later by bloquearCampos; only lookup results and
        // placeholders ever go into this box.
        txtProdutoInicialDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoInicialDescricao, gridBagConstraints);

        txtProdutoFinalDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoFinalDescricao, gridBagConstraints);

        btnProdutoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMinimumSize(new Dimension(109, 18));
        btnProdutoInicial.setPreferredSize(new Dimension(109, 18));
        // The search button calls its handler, which passes null to preencherIdProdutoInicial, and
        // that null selects the finder dialog instead of a key lookup.
        btnProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMinimumSize(new Dimension(109, 18));
        btnProdutoFinal.setPreferredSize(new Dimension(109, 18));
        btnProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // In this panel the final search button is the only cell with weights, so it takes up all
        // spare space and keeps the other cells packed toward the top-left corner. The location,
        // species and sub-species panels repeat this.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel10.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlProduto.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Product panel goes on row 3, right under its checkbox on row 2. The constructor hides it
        // until that box is ticked.
        add(pnlProduto, gridBagConstraints);

        pnlLocalizacao.setBorder(BorderFactory.createTitledBorder(null, "Filtros Localizações", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlLocalizacao.setMinimumSize(new Dimension(500, 120));
        pnlLocalizacao.setPreferredSize(new Dimension(500, 120));
        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel4, gridBagConstraints);

        // Leaving the initial location id field looks up the typed id through
        // preencherIdLocalizacaoInicial.
        txtLocalizacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocalizacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicial, gridBagConstraints);

        txtLocalizacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocalizacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoFinal, gridBagConstraints);

        txtLocalizacaoInicialDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicialDescricao, gridBagConstraints);

        txtDescricaoLocalizacaoFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtDescricaoLocalizacaoFinal, gridBagConstraints);

        btnLocalizacaoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnLocalizacaoInicial.setText("Pesquisar");
        btnLocalizacaoInicial.setMinimumSize(new Dimension(109, 18));
        btnLocalizacaoInicial.setPreferredSize(new Dimension(109, 18));
        btnLocalizacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLocalizacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoInicial, gridBagConstraints);

        btnLocalizacaoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnLocalizacaoFinal.setText("Pesquisar");
        btnLocalizacaoFinal.setMinimumSize(new Dimension(109, 18));
        btnLocalizacaoFinal.setPreferredSize(new Dimension(109, 18));
        btnLocalizacaoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLocalizacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoFinal, gridBagConstraints);

        contatoLabel12.setText("Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Location panel goes on row 5, under chkLocalizacao on row 4.
        add(pnlLocalizacao, gridBagConstraints);

        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(500, 120));
        pnlEspecie.setPreferredSize(new Dimension(500, 120));
        contatoLabel5.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        // Leaving the initial species id field runs preencherIdEspecieInicial with the field's
        // value.
        txtEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        btnEspecieInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMinimumSize(new Dimension(109, 18));
        btnEspecieInicial.setPreferredSize(new Dimension(109, 18));
        btnEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new Dimension(109, 18));
        btnEspecieFinal.setPreferredSize(new Dimension(109, 18));
        btnEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        contatoLabel14.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEspecie.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Species panel goes on row 7, under chkEspecie on row 6.
        add(pnlEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(500, 120));
        pnlSubEspecie.setPreferredSize(new Dimension(500, 120));
        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        // The sub-species id fields get no focus listener. In this class their descriptions are
        // filled only through the two search buttons below, and a typed sub-species id is passed
        // to print without any lookup.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        btnSubEspecieInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMinimumSize(new Dimension(109, 18));
        btnSubEspecieInicial.setPreferredSize(new Dimension(109, 18));
        btnSubEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMinimumSize(new Dimension(109, 18));
        btnSubEspecieFinal.setPreferredSize(new Dimension(109, 18));
        btnSubEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        contatoLabel16.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Sub-species panel goes on row 9, under chkSubEspecie on row 8.
        add(pnlSubEspecie, gridBagConstraints);

        // The print controls sit inside contatoPanel6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        // contatoPanel6 is the only child of the main grid with a vertical weight, so any extra
        // height goes to this bottom row and the filters above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);

        pnlExibirGrades1.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirGrades1.setMinimumSize(new Dimension(500, 50));
        pnlExibirGrades1.setPreferredSize(new Dimension(500, 50));
        // The label and the days field are stacked in rows 0 and 1 of pnlExibirGrades1.
        contatoLabel18.setText("Número de Dias para Vencimento");
        pnlExibirGrades1.add(contatoLabel18, new GridBagConstraints());

        // Leaving the days field recomputes the due date. This listener is the only caller of
        // calcularData, so data changes only here.
        txtDias.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDiasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlExibirGrades1.add(txtDias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirGrades1, gridBagConstraints);

        chkProduto.setText("Filtrar por Produto");
        chkProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Every checkbox on the main grid uses the same 211-pixel left inset, so all of them line
        // up at one x position above their panels.
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkProduto, gridBagConstraints);

        chkLocalizacao.setText("Filtrar por Localização");
        chkLocalizacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkLocalizacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkLocalizacao, gridBagConstraints);

        chkEspecie.setText("Filtrar por Espécie");
        chkEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkEspecie, gridBagConstraints);

        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        chkSubEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkSubEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkSubEspecie, gridBagConstraints);

        chkFabricante.setText("Filtrar por Fabricante");
        chkFabricante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFabricanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkFabricante, gridBagConstraints);

        // Manufacturer range finder goes on row 13, under its checkbox on row 12, and starts
        // hidden.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        // Has no listener; its state is read only in print, as MOSTRAR_SEM_MOVIMENTO.
        chkMostrarSemMovimento.setText("Mostrar Produtos sem Estoque");
        chkMostrarSemMovimento.setMaximumSize(new Dimension(200, 23));
        chkMostrarSemMovimento.setMinimumSize(new Dimension(200, 23));
        chkMostrarSemMovimento.setPreferredSize(new Dimension(200, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkMostrarSemMovimento, gridBagConstraints);

        // Has no listener; print reads it to choose the ORDENACAO1 and ORDENACAO2 column order.
        chkOrdenarVencimento.setText("Ordena Por Vencimento");
        chkOrdenarVencimento.setMaximumSize(new Dimension(160, 23));
        chkOrdenarVencimento.setMinimumSize(new Dimension(160, 23));
        chkOrdenarVencimento.setPreferredSize(new Dimension(160, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 211, 0, 0);
        add(chkOrdenarVencimento, gridBagConstraints);

        // This "Inicial" title is replaced by configPnlEmpresa right after construction.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlEmpresa, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void txtProdutoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoInicialFocusLost
        // Passes the typed id on. If getLong yields null for an empty field,
        // preencherIdProdutoInicial takes its null branch and opens the finder dialog, just like
        // the search button.
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }//GEN-LAST:event_txtProdutoInicialFocusLost

    private void txtProdutoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoFinalFocusLost
        // Same lookup for the final product id. A typed id with no matching product leaves the id
        // in place and puts a not-found text in the description.
        preencherIdProdutoFinal(txtProdutoFinal.getLong());

    }//GEN-LAST:event_txtProdutoFinalFocusLost

    private void txtLocalizacaoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoInicialFocusLost
        // Looks up the typed initial location id; a null value goes to the finder dialog branch
        // instead.
        preencherIdLocalizacaoInicial(txtLocalizacaoInicial.getLong());

    }//GEN-LAST:event_txtLocalizacaoInicialFocusLost

    private void txtLocalizacaoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoFinalFocusLost
        // Looks up the typed final location id, with the same null and not-found handling as the
        // other lookups.
        preencherIdLocalizacaoFinal(txtLocalizacaoFinal.getLong());

    }//GEN-LAST:event_txtLocalizacaoFinalFocusLost

    private void txtEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieInicialFocusLost
        // Looks up the typed initial species id through preencherIdEspecieInicial.
        preencherIdEspecieInicial(txtEspecieInicial.getLong());

    }//GEN-LAST:event_txtEspecieInicialFocusLost

    private void txtEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieFinalFocusLost
        // Looks up the typed final species id through preencherIdEspecieFinal.
        preencherIdEspecieFinal(txtEspecieFinal.getLong());

    }//GEN-LAST:event_txtEspecieFinalFocusLost

    private void btnProdutoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        // null tells preencherIdProdutoInicial to open the product finder instead of looking up a
        // key.
        preencherIdProdutoInicial(null);

    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    private void btnProdutoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        // null opens the product finder for the final end of the range.
        preencherIdProdutoFinal(null);

    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    private void btnLocalizacaoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoInicialActionPerformed
        // null opens the location finder for the initial end.
        preencherIdLocalizacaoInicial(null);

    }//GEN-LAST:event_btnLocalizacaoInicialActionPerformed

    private void btnLocalizacaoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoFinalActionPerformed
        // null opens the location finder for the final end.
        preencherIdLocalizacaoFinal(null);

    }//GEN-LAST:event_btnLocalizacaoFinalActionPerformed

    private void btnEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieInicialActionPerformed
        // null opens the species finder for the initial end.
        preencherIdEspecieInicial(null);

    }//GEN-LAST:event_btnEspecieInicialActionPerformed

    private void btnEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieFinalActionPerformed
        // null opens the species finder for the final end.
        preencherIdEspecieFinal(null);

    }//GEN-LAST:event_btnEspecieFinalActionPerformed

    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieInicialActionPerformed
        // null opens the sub-species finder; this button is the only way this class fills the
        // initial sub-species description.
        preencherIdSubEspecieInicial(null);

    }//GEN-LAST:event_btnSubEspecieInicialActionPerformed

    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieFinalActionPerformed
        // null opens the sub-species finder for the final end of the range.
        preencherIdSubEspecieFinal(null);

    }//GEN-LAST:event_btnSubEspecieFinalActionPerformed

    private void txtDiasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDiasFocusLost
        // Forwards the number of days: null clears data, and any other value sets data to now plus
        // that many days.
        calcularData(txtDias.getInteger());
    }//GEN-LAST:event_txtDiasFocusLost

    private void chkProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkProdutoActionPerformed
        // Shows or hides the product panel. Hiding it keeps the typed ids, but print sends null
        // product ids while the box is unticked.
        enabledDisabledPanelProduto();
    }//GEN-LAST:event_chkProdutoActionPerformed

    private void chkLocalizacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkLocalizacaoActionPerformed
        // Shows or hides the location panel; print ignores the location ids while the box is
        // unticked.
        enabledDisabledPanelLocalizacao();
    }//GEN-LAST:event_chkLocalizacaoActionPerformed

    private void chkEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkEspecieActionPerformed
        // Shows or hides the species panel to match chkEspecie.
        enabledDisabledPanelEspecie();
    }//GEN-LAST:event_chkEspecieActionPerformed

    private void chkSubEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkSubEspecieActionPerformed
        // Shows or hides the sub-species panel to match chkSubEspecie.
        enabledDisabledPanelSubEspecie();
    }//GEN-LAST:event_chkSubEspecieActionPerformed

    private void chkFabricanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFabricanteActionPerformed
        // Shows or hides the manufacturer range finder. print still reads its ids whichever state
        // the box is in.
        enabledDisabledPanelFabricante();
    }//GEN-LAST:event_chkFabricanteActionPerformed

    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void print(String name, int op) {
        // Builds the report's parameter map from the current widget state and the data field, then
        // exports the listing.
        HashMap map = new HashMap();
        // Each LEACH_ key records whether its filter box is ticked, as the flag from
        // isSelectedFlag. This is kept separate from the id values added next.
        map.put("LEACH_PRODUTO", chkProduto.isSelectedFlag());
        map.put("LEACH_LOCALIZACAO", chkLocalizacao.isSelectedFlag());
        map.put("LEACH_ESPECIE", chkEspecie.isSelectedFlag());
        map.put("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag());
        map.put("LEACH_FABRICANTE", chkFabricante.isSelectedFlag());
        // Range ids are sent only for ticked filters. An unticked filter sends null for both ends,
        // even when its hidden fields still hold values such as the default 99999.
        map.put("ID_PRODUTO_INICIAL", chkProduto.isSelected() ? this.txtProdutoInicial.getLong() : null);
        map.put("ID_PRODUTO_FINAL", chkProduto.isSelected() ? this.txtProdutoFinal.getLong() : null);
        map.put("ID_LOCALIZACAO_INICIAL", chkLocalizacao.isSelected() ? this.txtLocalizacaoInicial.getLong() : null);
        map.put("ID_LOCALIZACAO_FINAL", chkLocalizacao.isSelected() ? this.txtLocalizacaoFinal.getLong() : null);
        map.put("ID_ESPECIE_INICIAL", chkEspecie.isSelected() ? this.txtEspecieInicial.getLong() : null);
        map.put("ID_ESPECIE_FINAL", chkEspecie.isSelected() ? this.txtEspecieFinal.getLong() : null);
        map.put("ID_SUB_ESPECIE_INICIAL", chkSubEspecie.isSelected() ? this.txtSubEspecieInicial.getLong() : null);
        map.put("ID_SUB_ESPECIE_FINAL", chkSubEspecie.isSelected() ? this.txtSubEspecieFinal.getLong() : null);
        // Unlike the four ranges above, the manufacturer ids are read from the panel whether or
        // not chkFabricante is ticked.
        map.put("ID_FABRICANTE_INICIAL", this.pnlFabricante.getIdentificadorCodigoInicial());
        map.put("ID_FABRICANTE_FINAL", this.pnlFabricante.getIdentificadorCodigoFinal());
        // ID_EMPRESA is the logged-in company's id converted to int, while P_EMPRESA below carries
        // whatever is selected in pnlEmpresa. Both go to the report.
        map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        // data comes from the last calcularData run. It is null if txtDias never lost focus while
        // holding a value.
        map.put("DATA", data);
        map.put("P_EMPRESA", pnlEmpresa.getValueIdentificadorCodigo());
        map.put("ORDENAR_VENCIMENTO", chkOrdenarVencimento.isSelectedFlag());
        map.put("MOSTRAR_SEM_MOVIMENTO", chkMostrarSemMovimento.isSelectedFlag());
        // When the sort flag is 0, rows are ordered by product id and then by lot validity date;
        // any other flag swaps the two. For example, with product 7 having a lot due earlier than
        // product 3's lot, an unticked box lists product 3 first, while a ticked box lists product
        // 7's earlier lot first. The values are column expressions on aliases p and l, passed as
        // text.
        if(chkOrdenarVencimento.isSelectedFlag().shortValue() == (short) 0){
            map.put("ORDENACAO1", "p.id_produto"); 
            map.put("ORDENACAO2", "l.data_validade");
        } else {
            map.put("ORDENACAO1", "l.data_validade"); 
            map.put("ORDENACAO2", "p.id_produto");            
        }
        
        try {
            // Exports the .jasper file found by getReport, using the map above and the output
            // option op received from the print panel. An ExceptionService is logged and reported
            // with a dialog instead of being passed on.
            RelatorioService.exportSQL(getReport("LISTAGEM_LOTES_PRODUTO_VALIDADE.jasper"), map, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }

    }

    public String getReport(String nomeRelatorio) {
        // Joins the listings directory from CoreReportUtil with the file name. No separator is
        // added here, so the directory string has to end with one for the path to be valid.
        return CoreReportUtil.getNewPathListagens() + nomeRelatorio;
    }

    public void preencherIdProdutoInicial(Long id) {
        // A non-null id is looked up by primary key, and null opens the product finder. A null
        // result only changes the description to a not-found text; the id field keeps what the
        // user typed, and print would still send it.
        try {
            Produto produto;
            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoInicialToScreen(produto);
            } else {
                txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    public void preencherIdProdutoFinal(Long id) {
        // Same flow as the initial product lookup, writing to the final pair. ExceptionService
        // from either the key lookup or the finder is logged and shown as one generic error.
        try {
            Produto produto;
            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoFinalToScreen(produto);
            } else {
                txtProdutoFinalDescricao.setText("Produto Final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    public void preencherIdLocalizacaoInicial(Long id) {
        // A given id is looked up by key, while null opens the location finder. A missing location
        // changes only the description, so the typed id stays in txtLocalizacaoInicial.
        try {
            Localizacao localizacao;
            if (id != null) {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else {
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoInicialToScreen(localizacao);
            } else {
                txtLocalizacaoInicialDescricao.setText("Localizacao inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    public void preencherIdLocalizacaoFinal(Long id) {
        // Location lookup for the final end. On a null result the description says the final
        // location does not exist, and the id field is left as typed.
        try {
            Localizacao localizacao;
            if (id != null) {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else {
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoFinalToScreen(localizacao);
            } else {
                txtDescricaoLocalizacaoFinal.setText("Localizacao final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    public void preencherIdEspecieInicial(Long id) {
        // A non-null id uses the primary-key lookup, and null uses the species finder. Only a
        // non-null species reaches produtoEspecieInicialToScreen.
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            } else {
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    public void preencherIdEspecieFinal(Long id) {
        // Species lookup for the final end, with the same null-id, not-found and exception
        // handling as the initial one.
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            } else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    public void preencherIdSubEspecieInicial(Long id) {
        // Called in this class only with null, from the search button, so in practice it always
        // takes the finder branch. The key branch serves callers that pass an id.
        try {
            SubEspecie especie;
            if (id != null) {
                especie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                especie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                produtoSubEspecieInicialToScreen(especie);
            } else {
                txtDescricaoSubEspecieInicial.setText("SubEspecie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    public void preencherIdSubEspecieFinal(Long id) {
        // Sub-species lookup for the final end; on a missing result only
        // txtDescricaoSubEspecieFinal changes.
        try {
            SubEspecie subEspecie;
            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            } else {
                txtDescricaoSubEspecieFinal.setText("SubEspecie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order and stop at the first failure, with one error dialog and a
        // false result. The order is the product, location, species and sub-species ranges (each
        // only when ticked), then the days field, then both manufacturer ends when ticked, and
        // last the company.
        boolean value = true;
        Integer tipo = null;

        // Uses isFinalMenorQueInicial, so an empty end or two equal ends pass. Initial 50 with
        // final 10 fails with this message, while initial 10 with final 10 passes.
        if (chkProduto.isSelected() && isFinalMenorQueInicial(this.txtProdutoInicial, this.txtProdutoFinal)) {
            ContatoDialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
            return false;
        }

        if (chkLocalizacao.isSelected() && isFinalMenorQueInicial(this.txtLocalizacaoInicial, this.txtLocalizacaoFinal)) {
            ContatoDialogsHelper.showError("O Campo Localização Inicial não pode ser maior que o Campo Localização Final!");
            return false;
        }

        if (chkEspecie.isSelected() && isFinalMenorQueInicial(this.txtEspecieInicial, this.txtEspecieFinal)) {
            ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
            return false;
        }

        if (chkSubEspecie.isSelected() && isFinalMenorQueInicial(this.txtSubEspecieInicial, this.txtSubEspecieFinal)) {
            ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
            return false;
        }
        // Checks the text field, not the data field, so a value entered here counts even before
        // calcularData has run for it.
        if (this.txtDias.getInteger() == null) {
            ContatoDialogsHelper.showError("Informe o Numero de Dias para Vencimento");
            // Puts the cursor back in the days field so the user can type the missing value
            // straight away.
            this.txtDias.requestFocus();
            return false;
        }

        //Mensagem Fabricante
        if (chkFabricante.isSelected() && (this.pnlFabricante.getIdentificadorCodigoInicial() == null || this.pnlFabricante.getIdentificadorCodigoFinal() == null)) {
            // Both manufacturer ends are required once chkFabricante is ticked; when it is
            // unticked the ends are not checked.
            ContatoDialogsHelper.showError("Primeiro, informe a Sub Especie Inicial E Sub Especie Final!");
            return false;
        }
        // The company filter is required whatever else is ticked. Its value becomes P_EMPRESA in
        // print.
        if (this.pnlEmpresa.getValueIdentificadorCodigo() == null) {
            ContatoDialogsHelper.showError("Infome o filtro de Empresa!");
            return false;
        }
        return true;
    }

    /**
     * True only when both fields hold a value and the final one is smaller than the initial one.
     */
    private boolean isFinalMenorQueInicial(ContatoLongTextField txtInicial, ContatoLongTextField txtFinal) {
        // With initial 20 and final 5 the result is true; with initial 5 and final 20, or with
        // either end null, it is false.
        Long inicial = txtInicial.getLong();
        Long fim = txtFinal.getLong();
        return inicial != null && fim != null && fim < inicial;
    }

    private void addEvent() {
        chkProduto.addActionListener(this);
        chkEspecie.addActionListener(this);
        chkLocalizacao.addActionListener(this);
        chkSubEspecie.addActionListener(this);
    }

    private void initPanels() {
        pnlProduto.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlLocalizacao.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlFabricante.setVisible(false);

    }

    /**
     * Panel visibility simply follows the checkbox each time it is clicked. No field is cleared,
     * so ticking the box again brings back the earlier values.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkEspecie.isSelected()) {
            this.pnlEspecie.setVisible(true);
        } else {
            this.pnlEspecie.setVisible(false);
        }
    }

    /**
     * Shows the location panel exactly while chkLocalizacao is selected.
     */
    private void enabledDisabledPanelLocalizacao() {
        if (chkLocalizacao.isSelected()) {
            this.pnlLocalizacao.setVisible(true);
        } else {
            this.pnlLocalizacao.setVisible(false);
        }
    }

    /**
     * Shows the product panel exactly while chkProduto is selected.
     */
    private void enabledDisabledPanelProduto() {
        if (chkProduto.isSelected()) {
            this.pnlProduto.setVisible(true);
        } else {
            this.pnlProduto.setVisible(false);
        }
    }

    /**
     * Shows the sub-species panel exactly while chkSubEspecie is selected.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (this.chkSubEspecie.isSelected()) {
            this.pnlSubEspecie.setVisible(true);
        } else {
            this.pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Shows the manufacturer range finder exactly while chkFabricante is selected.
     */
    private void enabledDisabledPanelFabricante() {
        if (this.chkFabricante.isSelected()) {
            this.pnlFabricante.setVisible(true);
        } else {
            this.pnlFabricante.setVisible(false);
        }
    }

    /**
     * Null clears the due date, so DATA goes to the report as null.
     */
    private void calcularData(Integer t) {
        if (t == null) {
            data = null;
            return;
        }
        // Starts from the current moment, so the result keeps today's time of day as well as the
        // shifted date.
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(new Date());
        // Calendar arithmetic rolls over month and year ends. Adding 10 days on the 25th of a
        // 31-day month gives the 4th of the next month, and a negative count such as -3 moves
        // three days back.
        g.add(GregorianCalendar.DATE, t);
        data = g.getTime();
    }
}
