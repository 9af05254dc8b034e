/*
 * Shows a mixed list of Cliente, Fornecedor, ContaValores, OutroCredor, OutroDevedor,
 * Representante and Transportador rows in an eight-column table, and lets the user reassign each
 * row's PlanoConta. getValueAt branches on the row's runtime type. It reads the identifier, name,
 * type name and CNPJ from the entity, then loads the account through Service.initialize and reads
 * its reduzida, codigo and descricao. The user types a reduced code into column 4, which
 * setValueAt resolves through PlanoContaUtilities; column 7 is a button column whose clicks reach
 * action, which runs the lookup with no code. Both edit paths write the chosen account straight
 * onto the entity in the model's list, and later reads show whatever that entity now holds;
 * nothing here saves the change.
 */
package mentor.gui.frame.contabilidadefinanceira.atualizarplanoconta.model;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Implementing ContatoButtonColumnListener lets this model also receive the button clicks of
 * column 7 through action. The row list itself is held by StandardTableModel and reached through
 * getObject and getObjects.
 */
public class PessoaPlanoContaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private String tipoPessoa;

    /**
     * The list goes to StandardTableModel as given. Rows may be any of the seven entity types; a
     * row of any other type shows null in every column and is left untouched by both edit paths.
     */
    public PessoaPlanoContaTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column number: only column 4, the reduced-code text, and column 7, the button,
     * are editable. For example isCellEditable(r, 4) is true and isCellEditable(r, 3) is false for
     * every row. The array must stay as long as getColumnCount says, because isCellEditable
     * indexes it directly.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, true, false, false, true
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The answer depends only on the column, never on the row or its type. An index outside 0
        // to 7 throws ArrayIndexOutOfBoundsException instead of returning false.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // This count must agree with canEdit, getColumnClass and every per-type switch in
        // getValueAt; adding a column means extending all of them together.
        return 8;
    }

    /**
     * Column 0 holds the Long identifier, columns 1 to 6 are text, and column 7 reports
     * ContatoButtonColumn for the button.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
        }
        // Any index outside 0 to 7 has no class and yields null.
        return null;
    }

    /**
     * Every type branch maps columns the same way: 0 is the identifier, 1 the person's name, 2 the
     * entity's runtime simple class name, 3 the CNPJ from the person's complemento, and 4 to 6 the
     * account's reduzida, codigo and descricao. Column 7 has no case in any branch, so it falls
     * through to the final null. For a Cliente with no account, getValueAt(r, 5) returns an empty
     * string and getValueAt(r, 7) returns null.
     */
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Object obj = getObject(rowIndex);
        // Shared by the account columns of every branch. Each case reads the entity's account
        // again, so nothing carries over from one cell or call to the next.
        PlanoConta plano = null;
        if (obj instanceof Cliente) {
            Cliente cliente = (Cliente) obj;
            switch (columnIndex) {
                case 0:
                    return cliente.getIdentificador();
                case 1:
                    // This dereferences getPessoa() with no check. A Cliente whose pessoa is null
                    // throws NullPointerException while the cell is being rendered.
                    return cliente.getPessoa().getNome();
                case 2:
                    // The type column shows the class name itself, for example Cliente or
                    // Transportador, not a translated label.
                    return cliente.getClass().getSimpleName();
                case 3:
                    // Needs both the pessoa and its complemento to be present; either being null
                    // throws NullPointerException here.
                    return cliente.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = cliente.getPlanoConta();
                    if (plano != null) {
                        try {
                            // Loads the account to depth 2 before any field is read. The same load
                            // runs again for the codigo and descricao cells, so one visible row
                            // triggers three initialize calls on every repaint.
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            // A failed load is only logged. Execution continues and the reduzida
                            // is read from the account in whatever state it is in.
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        // A row without an account shows an empty string rather than null, so the
                        // text column renders blank.
                        return "";
                    }
                case 5:
                    plano = cliente.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // Column 5 shows the full account code, while column 4 shows the reduced
                        // code the user types to change the account.
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = cliente.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // Column 6 follows the same null check and load as columns 4 and 5, with
                        // only the getter differing.
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof Fornecedor) {
            // Same column layout and null handling as the Cliente branch, reading the Fornecedor's
            // own pessoa and planoConta.
            Fornecedor fornecedor = (Fornecedor) obj;
            switch (columnIndex) {
                case 0:
                    return fornecedor.getIdentificador();
                case 1:
                    return fornecedor.getPessoa().getNome();
                case 2:
                    return fornecedor.getClass().getSimpleName();
                case 3:
                    return fornecedor.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = fornecedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = fornecedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = fornecedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof ContaValores) {
            // Unlike the other six types, the name and CNPJ here come from the person of
            // getAgenciaValor(). That agency must be non-null, or columns 1 and 3 throw
            // NullPointerException.
            ContaValores contaValores = (ContaValores) obj;
            switch (columnIndex) {
                case 0:
                    return contaValores.getIdentificador();
                case 1:
                    // Two levels of navigation, agency then person, both of which must be present.
                    return contaValores.getAgenciaValor().getPessoa().getNome();
                case 2:
                    return contaValores.getClass().getSimpleName();
                case 3:
                    return contaValores.getAgenciaValor().getPessoa().getComplemento().getCnpj();
                case 4:
                    // The account is still read from the ContaValores itself, not from its agency,
                    // so the account columns can be filled even though the name comes from
                    // elsewhere.
                    plano = contaValores.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = contaValores.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = contaValores.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof OutroCredor) {
            // OutroCredor and OutroDevedor are tested as separate types. Because the first
            // instanceof that matches wins, the order of these tests matters only if one entity
            // class extended another.
            OutroCredor outroCredor = (OutroCredor) obj;
            switch (columnIndex) {
                case 0:
                    return outroCredor.getIdentificador();
                case 1:
                    return outroCredor.getPessoa().getNome();
                case 2:
                    return outroCredor.getClass().getSimpleName();
                case 3:
                    return outroCredor.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = outroCredor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = outroCredor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = outroCredor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof OutroDevedor) {
            // Same layout as OutroCredor, read from the OutroDevedor's own pessoa and account.
            OutroDevedor outroDevedor = (OutroDevedor) obj;
            switch (columnIndex) {
                case 0:
                    return outroDevedor.getIdentificador();
                case 1:
                    return outroDevedor.getPessoa().getNome();
                case 2:
                    return outroDevedor.getClass().getSimpleName();
                case 3:
                    return outroDevedor.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = outroDevedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = outroDevedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = outroDevedor.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof Representante) {
            // Representante rows follow the shared layout unchanged.
            Representante representante = (Representante) obj;
            switch (columnIndex) {
                case 0:
                    return representante.getIdentificador();
                case 1:
                    return representante.getPessoa().getNome();
                case 2:
                    return representante.getClass().getSimpleName();
                case 3:
                    return representante.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = representante.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = representante.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = representante.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        } else if (obj instanceof Transportador) {
            // Transportador is the last type tested; any row not matched by the seven tests skips
            // every branch.
            Transportador transportador = (Transportador) obj;
            switch (columnIndex) {
                case 0:
                    return transportador.getIdentificador();
                case 1:
                    return transportador.getPessoa().getNome();
                case 2:
                    return transportador.getClass().getSimpleName();
                case 3:
                    return transportador.getPessoa().getComplemento().getCnpj();
                case 4:
                    plano = transportador.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getReduzida();
                    } else {
                        return "";
                    }
                case 5:
                    plano = transportador.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getCodigo();
                    } else {
                        return "";
                    }
                case 6:
                    plano = transportador.getPlanoConta();
                    if (plano != null) {
                        try {
                            Service.initialize(DAOFactory.getInstance().getDAOPlanoConta(), plano, 2);
                        } catch (ExceptionService ex) {
                            Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        return plano.getDescricao();
                    } else {
                        return "";
                    }
            }
        }
        // Reached for column 7, for any index above 6 in a matched branch, and for rows that are
        // none of the seven types.
        return null;
    }

    /**
     * Returns the row's current account, or null when none is set or the row is of another type.
     * setValueAt starts from this value so that a refused code writes the same account back.
     */
    private PlanoConta getPessoasPlano(Object obj) {
        if (obj instanceof Cliente) {
            return ((Cliente) obj).getPlanoConta();
        } else if (obj instanceof Fornecedor) {
            return ((Fornecedor) obj).getPlanoConta();
        } else if (obj instanceof ContaValores) {
            return ((ContaValores) obj).getPlanoConta();
        } else if (obj instanceof OutroCredor) {
            return ((OutroCredor) obj).getPlanoConta();
        } else if (obj instanceof OutroDevedor) {
            return ((OutroDevedor) obj).getPlanoConta();
        } else if (obj instanceof Representante) {
            return ((Representante) obj).getPlanoConta();
        } else if (obj instanceof Transportador) {
            return ((Transportador) obj).getPlanoConta();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The entity is taken from the list itself, so setPlanoConta below changes the object that
        // getValueAt reads on the next render.
        Object obj = getObjects().get(row);
        // A code the lookup refuses leaves the row with the account it had.
        PlanoConta plano = getPessoasPlano(obj);
        // Only column 4 is handled. An edit delivered for any other column, including the button
        // column 7, falls out of the switch without touching the row.
        switch (column) {
            case 4:
                if (obj instanceof Cliente) {
                    try {
                        // aValue is cast to String, so the cell editor must deliver text; any
                        // other type throws ClassCastException before the lookup. The text goes
                        // with width 5 to FormatUtil.completaZerosEsquerda, and the result is
                        // looked up as an analytic account.
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((Cliente) obj).setPlanoConta(plano);
                } else if (obj instanceof Fornecedor) {
                    // Each of the seven branches repeats the same lookup and error handling; they
                    // differ only in the cast used to call setPlanoConta. A new entity type needs
                    // its own branch here, in getValueAt, in getPessoasPlano and in action.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((Fornecedor) obj).setPlanoConta(plano);
                } else if (obj instanceof ContaValores) {
                    // A ContaValores stores the account on itself, even though the table shows the
                    // name and CNPJ of its agency's person.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((ContaValores) obj).setPlanoConta(plano);
                } else if (obj instanceof OutroCredor) {
                    // The error dialog opens from inside setValueAt, so the edit does not finish
                    // until the user closes it.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((OutroCredor) obj).setPlanoConta(plano);
                } else if (obj instanceof OutroDevedor) {
                    // Same lookup for OutroDevedor. The account found replaces the old one on the
                    // entity directly; no copy is made.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((OutroDevedor) obj).setPlanoConta(plano);
                } else if (obj instanceof Representante) {
                    // Representante edits behave exactly like the Cliente branch: the same code
                    // width, the same three handled exceptions and the same write-back after a
                    // failure.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((Representante) obj).setPlanoConta(plano);
                } else if (obj instanceof Transportador) {
                    // This is the last type branch. A row of an unlisted type gets no lookup, no
                    // dialog and no change.
                    try {
                        plano = PlanoContaUtilities.findPlanoContaAnalitico(FormatUtil.completaZerosEsquerda((String) aValue, 5));
                    } catch (ContaSinteticaException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionService ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ContaNotFoundException ex) {
                        Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                    ((Transportador) obj).setPlanoConta(plano);
                }
                break;
        }
    }

    /**
     * Runs for a click on the button in column 7. Only rowIndex is used to pick the entity.
     * Whatever the lookup with no arguments returns becomes the row's account, with no null check
     * in this method.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = getObject(rowIndex);
        // Stays null until the lookup returns. Each early return below keeps that null from ever
        // being written to the entity.
        PlanoConta plano = null;
        if (obj instanceof Cliente) {

            try {
                // This lookup takes no code, unlike the column 4 edit. Only
                // ContaSinteticaException is caught here, and when it is thrown the row keeps its
                // account.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                // Returning here skips setPlanoConta, whereas setValueAt writes the earlier
                // account back after a failure. This path shows no error dialog; the failure only
                // reaches the log.
                return;
            }
            ((Cliente) obj).setPlanoConta(plano);
        } else if (obj instanceof Fornecedor) {
            try {
                // For a Fornecedor the result lands on the Fornecedor itself. Like every branch in
                // this method, only ContaSinteticaException is handled.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((Fornecedor) obj).setPlanoConta(plano);
        } else if (obj instanceof ContaValores) {
            try {
                // The account goes onto the ContaValores, not onto the agency whose person fills
                // the name and CNPJ columns.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((ContaValores) obj).setPlanoConta(plano);
        } else if (obj instanceof OutroCredor) {
            try {
                // OutroCredor follows the same click flow, with a log entry and no change when the
                // lookup throws.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((OutroCredor) obj).setPlanoConta(plano);
        } else if (obj instanceof OutroDevedor) {
            try {
                // OutroDevedor follows the same click flow as OutroCredor.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((OutroDevedor) obj).setPlanoConta(plano);
        } else if (obj instanceof Representante) {
            try {
                // Representante follows the same click flow; on success the previous account is
                // replaced outright.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((Representante) obj).setPlanoConta(plano);
        } else if (obj instanceof Transportador) {
            try {
                // Transportador is the last type handled. A click on a row of any other type does
                // nothing, since no branch matches.
                plano = PlanoContaUtilities.findPlanoContaAnalitico();
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(PessoaPlanoContaTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            ((Transportador) obj).setPlanoConta(plano);
        }
    }
}
