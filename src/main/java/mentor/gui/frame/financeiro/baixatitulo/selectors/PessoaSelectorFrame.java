/*
 * Every insert into or removal from the field's text runs pesquisar, which queries the database
 * and then either shows the window under the field or hides it. The table's rows are the state
 * that the search, the key and mouse handlers, selectFirst and requestFocus all share. A choice
 * closes the window, loads the full Pessoa by its id and then calls the listener. setListener must
 * therefore be called before the user picks a row, or the choice reaches no one.
 */
package mentor.gui.frame.financeiro.baixatitulo.selectors;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.baixatitulo.model.ClienteSelectorColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ClienteSelectorTableModel;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Suggestion list under a text field: while the user types a name, fantasy name or CNPJ, the
 * active persons that match are listed; choosing one (Enter, double click or selectFirst) tells the
 * listener.
 */
public class PessoaSelectorFrame extends JWindow {

    private static final TLogger logger = TLogger.get(PessoaSelectorFrame.class);
    /**
     * Searches start only at three non-blank characters, and at most 30 rows are fetched.
     */
    private static final int MIN_CARACTERES = 3;
    private static final int MAX_RESULTADOS = 30;

    private final ContatoTextField field;
    private final ContatoTable tblPessoas;
    private ClienteSelectorListener listener;

    public interface ClienteSelectorListener {

        void clienteSelecionado(Pessoa pessoa);
    }

    public PessoaSelectorFrame(ContatoTextField field) {
        super(SwingUtilities.getWindowAncestor(field));
        this.field = field;
        tblPessoas = new ContatoTable();
        tblPessoas.setModel(new ClienteSelectorTableModel(new ArrayList()));
        tblPessoas.setColumnModel(new ClienteSelectorColumnModel());
        tblPessoas.setReadWrite();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblPessoas);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scroll, BorderLayout.CENTER);
        setFocusableWindowState(true);

        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                pesquisar();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                pesquisar();
            }

            // Attribute changes do not alter the text, so they start no search.
            @Override
            public void changedUpdate(DocumentEvent e) {
            }
        });
        tblPessoas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    selecionar(tblPessoas.getSelectedObject());
                }
            }
        });
        tblPessoas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed so the table's own Enter action does not also run and move the
                    // selection off the chosen row.
                    e.consume();
                    selecionar(tblPessoas.getSelectedObject());
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape hides the list and returns focus to the field so typing can continue.
                    close();
                    PessoaSelectorFrame.this.field.requestFocus();
                }
            }
        });
    }

    public void setListener(ClienteSelectorListener listener) {
        this.listener = listener;
    }

    private void pesquisar() {
        String texto = field.getText();
        // Text under three characters after trimming, such as "ab ", clears and hides the list. So
        // does a field without focus, which means text set while the field is unfocused never
        // opens it.
        if (texto == null || texto.trim().length() < MIN_CARACTERES || !field.isFocusOwner()) {
            tblPessoas.clear();
            close();
            return;
        }
        // The trimmed text is searched, so "  abc " becomes the pattern %ABC%.
        List pessoas = findPessoas(texto.trim());
        tblPessoas.addRows(pessoas, false);
        // No match hides the window instead of showing an empty list.
        if (pessoas.isEmpty()) {
            close();
            return;
        }
        mostrar();
    }

    /**
     * Rows of id, name, CNPJ, fantasy name, city and state, as ClienteSelectorTableModel shows
     * them.
     */
    private List findPessoas(String texto) {
        try {
            // Matches active persons whose upper-cased name or fantasy name, or CNPJ as text,
            // contains the upper-cased text. Left joins keep persons without complement or
            // address, whose CNPJ, city and state come back null. Each row is an Object[] with the
            // id at index 0, which selecionar relies on.
            return CoreBdUtil.getInstance().getSession().createQuery(
                    "select p.identificador, p.nome, c.cnpj, p.nomeFantasia, cid.descricao, uf.sigla"
                    + " from Pessoa p left join p.complemento c left join p.endereco e"
                    + " left join e.cidade cid left join cid.uf uf"
                    + " where p.ativo = :ativo and (upper(p.nome) like :texto or upper(p.nomeFantasia) like :texto"
                    + " or cast(c.cnpj as string) like :texto) order by p.nome")
                    .setParameter("ativo", EnumConstantsMentorSimNao.SIM.getValue())
                    .setParameter("texto", "%" + texto.toUpperCase() + "%")
                    .setMaxResults(MAX_RESULTADOS)
                    .list();
        } catch (RuntimeException ex) {
            // A failed query is logged and yields an empty list, which makes pesquisar hide the
            // window.
            logger.error(ex.getClass(), ex);
            return new ArrayList();
        }
    }

    private void mostrar() {
        if (!field.isShowing()) {
            return;
        }
        Point p = field.getLocationOnScreen();
        setLocation(p.x, p.y + field.getHeight());
        // The list opens right below the field, at least 450 pixels wide and 200 high, so a
        // 300-pixel field still gets a 450-pixel list.
        setSize(new Dimension(Math.max(field.getWidth(), 450), 200));
        Window owner = getOwner();
        // If the owner window is not visible, the list stays hidden even though it has already
        // been placed and sized.
        if (owner != null && !owner.isVisible()) {
            return;
        }
        setVisible(true);
    }

    public void close() {
        setVisible(false);
    }

    /**
     * Chooses the first person of the list, as Enter in the text field does.
     */
    public void selectFirst() {
        if (!tblPessoas.getObjects().isEmpty()) {
            selecionar(tblPessoas.getObjects().get(0));
        }
    }

    @Override
    public void requestFocus() {
        // Focus moves into the list only when it is showing with rows, and the first row is
        // selected so Enter picks it at once.
        if (isVisible() && !tblPessoas.getObjects().isEmpty()) {
            tblPessoas.setSelectRows(0, 0);
            tblPessoas.requestFocus();
        }
    }

    private void selecionar(Object linha) {
        if (linha == null) {
            return;
        }
        // The window closes before the lookup, so it is hidden even when the lookup fails.
        close();
        Long id = (Long) ((Object[]) linha)[0];
        Pessoa pessoa = null;
        try {
            pessoa = (Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPessoa(), id);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return;
        }
        if (listener != null) {
            listener.clienteSelecionado(pessoa);
        }
    }
}
