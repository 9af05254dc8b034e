/*
 * Explains to the user why a chosen product fiscal model does not apply to given operation data.
 * Required inputs are checked first. The user then picks a model in a finder dialog, and it is
 * compared with the natureza, person category, state, company, state-registration status, CPF/CNPJ
 * length and Suframa flag, in that order. The first mismatch throws ExceptionModeloFiscalNotFound
 * with its reason; missing inputs show a dialog and return false, and every other path throws.
 */
package mentor.utilities.modelofiscal;

import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.tools.ClearUtil;

public class DepurarModeloFiscalUtilities {

    public static boolean procurarModelosFiscais(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf, Short contribEst, CategoriaPessoa categoria, Short habilitadoSuframa, final Empresa empresa) throws ExceptionModeloFiscalNotFound {

        // Only produto, natureza and categoria are checked here; each returns false after a
        // dialog, before the finder opens.
        if (produto == null) {
            DialogsHelper.showError("Verifique o Produto, pesquise-o novamente.");
            return false;
        }
        if (natureza == null) {
            DialogsHelper.showError("Verifique a Natureza de Operação, pesquise-a novamente.");
            return false;
        }
        if (categoria == null) {
            DialogsHelper.showError("Verifique a Categoria de Pessoa em Cliente/Fornecedor. Pesquise o cliente ou fornecedor novamente antes de continuar.");
            return false;
        }

        ModeloFiscal m = (ModeloFiscal) FinderFrame.findOne(DAOFactory.getInstance().getDAOModeloFiscal());
        // Each flag is set when an active matching entry is found in the corresponding model list.
        boolean flagNatOpe = false;
        boolean flagCatPes = false;
        boolean flagEmpresa = false;

        if (m != null) {

            // A null or empty natureza list skips the check, so it restricts nothing; otherwise an
            // entry must equal natureza and have ativo 1. Example: a matching entry with ativo 0
            // leaves flagNatOpe false and throws.
            if ((m.getNaturezaOperacao() != null) && (m.getNaturezaOperacao().isEmpty() == false)) {
                for (NaturezaOperacaoModFiscal n : m.getNaturezaOperacao()) {
                    if (n.getNaturezaOperacao().equals(natureza)) {
                        if (ToolMethods.isEquals(n.getAtivo(), (short) 1)) {
                            flagNatOpe = true;
                        }
                    }
                }
                if (flagNatOpe == false) {
                    throw new ExceptionModeloFiscalNotFound("A natureza de Operação informada não confere com a(s) natureza(s) informada(s) no Modelo Fiscal.");
                }
            }

            // Same rule as the natureza list, applied to person categories.
            if ((m.getCategoriaPessoa() != null) && (m.getCategoriaPessoa().isEmpty() == false)) {
                for (CategoriaPessoaModFiscal c : m.getCategoriaPessoa()) {
                    if (c.getCategoriaPessoa().equals(categoria)) {
                        if (ToolMethods.isEquals(c.getAtivo(), (short) 1)) {
                            flagCatPes = true;
                        }
                    }
                }
                if (flagCatPes == false) {
                    throw new ExceptionModeloFiscalNotFound("A Categoria de Pessoa informada não confere com a(s) categoria(s) informada(s) no Modelo Fiscal.");
                }
            }

            boolean flagUF = false;
            // Same rule again for states, matched against uf.
            if ((m.getUnidadeFederativas() != null) && (m.getUnidadeFederativas().isEmpty() == false)) {
                for (ModeloFiscalUF ufm : m.getUnidadeFederativas()) {
                    if (ufm.getUnidadeFederativa().equals(uf)) {
                        if (ToolMethods.isEquals(ufm.getAtivo(), (short) 1)) {
                            flagUF = true;
                        }
                    }
                }
                if (flagUF == false) {
                    throw new ExceptionModeloFiscalNotFound("Dentre as Unidades federativas do Modelo Fiscal não existe a Unidade " + uf.getDescricao() + ".");
                }
            }

            // Unlike the lists above, a null or empty company list leaves flagEmpresa false, so
            // the model is rejected rather than treated as unrestricted.
            if (!(m.getEmpresas() == null || m.getEmpresas().isEmpty())) {
                for (ModeloFiscalEmpresa emp : m.getEmpresas()) {
                    if (emp.getEmpresa().equals(empresa)) {
                        // Uses equals on the stored ativo directly rather than
                        // ToolMethods.isEquals as the lists above do.
                        if (emp.getAtivo().equals((short) 1))
                            flagEmpresa = true;
                    }
                }
            }
            if (!flagEmpresa) {
                throw new ExceptionModeloFiscalNotFound("Dentre as Empresas do Modelo Fiscal não existe a Empresa " + empresa.toString() + " ou a empresa está inativa dentro do Modelo Fiscal.");
            } else {
                // Registration type 2 skips this block. Otherwise contribEst is tested per type: 0
                // passes only CONTRIBUINTE, 1 and 3 reject CONTRIBUINTE, 3 also rejects
                // NAO_CONTRIBUINTE, and 4 passes only NAO_CONTRIBUINTE. Other type values pass.
                if (m.getTipoInscricaoEstadual().shortValue() != 2) {
                    if (m.getTipoInscricaoEstadual().shortValue() == 0 && (!contribEst.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem inscrição estadual, e a pessoa informada não possui inscrição estadual ou inscrição isenta.");
                    } else if (m.getTipoInscricaoEstadual().shortValue() == 1 && (contribEst.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes e isentas de inscrição estadual, e a pessoa informada possui inscrição estadual.");
                    } else if (m.getTipoInscricaoEstadual().shortValue() == 3 && (contribEst.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas isentas de inscrição estadual, e a pessoa informada possui inscrição estadual.");
                    } else if (m.getTipoInscricaoEstadual().shortValue() == 3 && (contribEst.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas isentas de inscrição estadual, e a pessoa informada não possui inscrição estadual.");
                    } else if (m.getTipoInscricaoEstadual().shortValue() == 4 && (contribEst.equals(EnumConstContrEstadoIcms.CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes, e a pessoa informada possui inscrição estadual.");
                    } else if (m.getTipoInscricaoEstadual().shortValue() == 4 && (!contribEst.equals(EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId()))) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas não contribuintes, e a pessoa informada não possui inscrição isenta.");
                    }
                }
                // Federal type 2 skips this block; type 0 demands a refined document longer than
                // 11 characters and type 1 at most 11. Example: a 14-character refined value
                // passes type 0 but fails type 1.
                if (m.getTipoInscricaoFederal().shortValue() != 2) {
                    if (m.getTipoInscricaoFederal().shortValue() == 0 && (ClearUtil.refina(cnpjCpf)).length() <= 11) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido apenas para pessoas que possuem CNPJ, e a pessoa informada não possui CNPJ.");
                    } else if (m.getTipoInscricaoFederal().shortValue() == 1 && (ClearUtil.refina(cnpjCpf)).length() > 11) {
                        throw new ExceptionModeloFiscalNotFound("O Modelo Fiscal está definido para apenas para pessoas que possuem CPF, e a pessoa informada não possui CPF.");
                    }
                }
            }
            // Compared with equals on the model's own value, so a habilitadoSuframa differing from
            // the model's flag throws.
            if (!m.getSuframa().equals(habilitadoSuframa))
                throw new ExceptionModeloFiscalNotFound("O Suframa do modelo fiscal não confere com a do cadastro de cliente!");

            // Reached only if all checks passed. An active model is then blamed on the product not
            // being listed, and any other ativo value, including null, on inactivity. The product
            // list itself is not inspected.
            if ((m.getAtivo() != null) && (m.getAtivo().shortValue() == 1)) {
                throw new ExceptionModeloFiscalNotFound("Dentre os Produtos do Modelo Fiscal não existe o produto " + produto + ".");
            } else {
                throw new ExceptionModeloFiscalNotFound("Modelo Fiscal inativo.");
            }
        } else {
            // Null from the finder means no model was chosen.
            throw new ExceptionModeloFiscalNotFound("Selecione um Modelo fiscal para depurar.");
        }
    }

}
