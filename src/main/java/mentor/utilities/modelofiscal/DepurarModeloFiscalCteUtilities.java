/*
 * Explains to the user why a chosen CT-e fiscal model does not apply to given freight data. After
 * checking that the required inputs are present, it lets the user pick a model in a finder dialog
 * and compares it field by field, reporting the first mismatch as a
 * ModeloFiscalCteNotFoundException. Missing inputs show an error dialog and return false instead;
 * every other path throws, even when all checks pass.
 */
package mentor.utilities.modelofiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.modelofiscal.exceptions.ModeloFiscalCteNotFoundException;

public class DepurarModeloFiscalCteUtilities {

	public static boolean procurarModelosFiscais(NaturezaOperacao naturezaOperacao, RemetenteDestinatarioFrete remetenteDestinatario,
			UnidadeFatTransporte expedidor, UnidadeFatTransporte recebedor, 
			UnidadeFatCliente clienteTomador, TipoOperacaoCte tipoOperacaoCte, Empresa empresa) throws ModeloFiscalCteNotFoundException{

		// Each missing required input is reported by dialog and answered with false before any
		// finder opens; expedidor and recebedor may be null.
		if (naturezaOperacao == null) {
			DialogsHelper.showError("Verifique a Natureza de Operação, pesquise-a novamente.");
			return false;
		}

		if (tipoOperacaoCte == null) {
			DialogsHelper.showError("Verifique Tipo de Operação CTe, pesquise-a novamente.");
			return false;
		}

		if (clienteTomador == null) {
			DialogsHelper.showError("Verifique o Cliente Tomador, pesquise-a novamente.");
			return false;
		}

		if (remetenteDestinatario == null) {
			DialogsHelper.showError("Verifique o Remetente/Destinatário, pesquise-a novamente.");
			return false;
		}

		// Opens a search dialog for the user to choose a model; null means nothing was chosen,
		// handled by the final throw.
		ModeloFiscalCte m = (ModeloFiscalCte) FinderFrame.findOne(DAOFactory.getInstance().getModeloFiscalCteDAO());
		if (m != null) {

			// Checks run in a fixed order and stop at the first mismatch, so the message names
			// only one reason even if several apply.
			if(!m.getEmpresas().contains(empresa)){
				throw new ModeloFiscalCteNotFoundException("Dentre as Empresas do Modelo Fiscal não existe a Empresa " + empresa.toString() + ".");
			}
			if(!m.getNaturezaOperacao().equals(naturezaOperacao)){
				throw new ModeloFiscalCteNotFoundException("A natureza de Operação do Modelo Fiscal (" + m.getNaturezaOperacao().getDescricao() + ") não confere com a natureza de operação informada (" + naturezaOperacao.getDescricao() + ").");
			} 
			if(!m.getTipoOperacaoCte().equals(tipoOperacaoCte)){
				throw new ModeloFiscalCteNotFoundException("O Tipo de Operação CTe do Modelo Fiscal (" + m.getTipoOperacaoCte().getDescricao() + ") não confere com a natureza de operação informada (" + tipoOperacaoCte.getDescricao() + ").");
			}
			if (!m.getCategoriaPessoa().equals(remetenteDestinatario.getCategoriaPessoa())) {
				throw new ModeloFiscalCteNotFoundException("A Categoria de Pessoa do Modelo Fiscal (" + m.getCategoriaPessoa().getDescricao() + ") não confere com a categoria do Remetente/Destinatário informada (" + remetenteDestinatario.getCategoriaPessoa().getDescricao() + ").");
			}

			// The tomador's state is read through its person, address and city.
			if (!m.getUnidadeFederativasTomador().contains(clienteTomador.getPessoa().getEndereco().getCidade().getUf())) {
				throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Tomador do Modelo Fiscal não existe a Unidade " + clienteTomador.getPessoa().getEndereco().getCidade().getUf().getDescricao() + ".");
			}
			// Origin state is the expedidor's when one is given, otherwise the remetente person's;
			// the message recomputes the same choice.
			if(!m.getUnidadeFederativas().contains((expedidor!=null?expedidor.getEndereco().getCidade().getUf():remetenteDestinatario.getPessoaRemetente().getEndereco().getCidade().getUf()))) {
				throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Origem do Modelo Fiscal não existe a Unidade " + (expedidor!=null?expedidor.getEndereco().getCidade().getUf().getDescricao():remetenteDestinatario.getPessoaRemetente().getEndereco().getCidade().getUf().getDescricao()) + ".");
			}
			// Destination mirrors origin: the recebedor's state if present, else the destinatário
			// person's.
			if(!m.getUnidadeFederativasDest().contains((recebedor!=null?recebedor.getEndereco().getCidade().getUf():remetenteDestinatario.getPessoaDestinatario().getEndereco().getCidade().getUf()))) {
				throw new ModeloFiscalCteNotFoundException("Dentre as Unidades federativas Destino do Modelo Fiscal não existe a Unidade " + (recebedor!=null?recebedor.getEndereco().getCidade().getUf().getDescricao():remetenteDestinatario.getPessoaDestinatario().getEndereco().getCidade().getUf().getDescricao()) + ".");
			}
			// Reached only when every comparison matched, so the remaining explanation offered is
			// that the model is inactive; its ativo value is not read here.
			throw new ModeloFiscalCteNotFoundException("Modelo Fiscal inativo.");
		}
		throw new ModeloFiscalCteNotFoundException("Selecione um Modelo fiscal para depurar.");
	}
}
