/*
 * Builds the NFS-e send document for a batch from its first RPS and submits it to the web service
 * configured on the batch. When the answer reports situation 1, it stores the returned
 * verification code as the batch's send protocol. criarNfse assembles the document from helpers
 * for the receipt, note totals, provider, taker and service items. enviaLoteRPSIpm sends it with
 * NFSeRecepcao and composes the user message, while toXLMLoteRps only serialises the same
 * document. Amounts are written with a comma as decimal separator.
 */
package mentor.service.impl.nfsesefaz.nfsev_imp;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsSimNao;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigDecimal;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;

import nfse.nfsev_ipm.model.lista;
import nfse.nfsev_ipm.model.mensagem;
import nfse.nfsev_ipm.model.nf;
import nfse.nfsev_ipm.model.nfse_2;
import nfse.nfsev_ipm.model.prestador;
import nfse.nfsev_ipm.model.rps;
import nfse.nfsev_ipm.model.tomador;
import nfse.nfsev_ipm.service.NFSeRecepcao;

public class UtilEnviaLoteRPSIpm {

    private static final TLogger logger = TLogger.get(UtilEnviaLoteRPSIpm.class);

    /**
     * Returns null when the batch has no endpoint. Otherwise it returns the envelope with the
     * response and processed message, plus the saved batch as auxiliary object on success.
     */
    public NFSeRecepcao.EncapsuledMessageRec enviaLoteRPSIpm(LoteRps lote) throws ExceptionNFSE {
        EnderecoWebServNFSe enderecoWebServNFSe;
        nfse_2 e;
        NFSeRecepcao n;
        NFSeRecepcao.EncapsuledMessageRec env;
        String aux;
        try {
            if (lote.getEnderecoWebNFse() == null) {
                return null;
            }
            enderecoWebServNFSe = lote.getEnderecoWebNFse();
            e = this.criarNfse(lote, enderecoWebServNFSe);
            n = new NFSeRecepcao();
            env = n.prepareMessage(e, enderecoWebServNFSe.getUrlWebService());
            n.recepcaoLote(env, enderecoWebServNFSe.getUrlWebService(), enderecoWebServNFSe.getLogin(), enderecoWebServNFSe.getSenha(), enderecoWebServNFSe.getCodigoAuxCidade());
            // Saving happens before the message text is built, so a failed save turns into
            // ExceptionNFSE.
            this.updateDadosLoteRPS(env, lote);

            aux = "";
            if (env.getToReceive() != null) {
                if (env.getToReceive().getCod_verificador_autenticidade() != null && env.getToReceive().getMensagem() != null) {
                    // Messages are listed only when the situation code is missing or differs from
                    // 1, and a non-numeric code throws while parsing.
                    if (env.getToReceive().getSituacao_codigo_nfse() == null || !ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
                        for (mensagem m : env.getToReceive().getMensagem()) {
                            // Each code needs at least 8 characters: 'ABCDE123xyz' becomes
                            // 'Código: ABCDE: Mensagem: xyz', and a shorter code throws.
                            aux += "Código: " + m.getCodigo().substring(0, 5) + ": ";
                            aux += "Mensagem: " + m.getCodigo().substring(8) + "\n";
                        }
                    }
                }
            }
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar. " + ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    /**
     * Only a situation-1 answer carrying a verification code and messages changes anything. In
     * that case the code becomes the batch's send protocol and the saved batch goes into the
     * envelope.
     */
    private void updateDadosLoteRPS(NFSeRecepcao.EncapsuledMessageRec env, LoteRps lote) throws ExceptionService {
        if (env.getToReceive() != null && env.getToReceive().getCod_verificador_autenticidade() != null
                && env.getToReceive().getMensagem() != null
                && env.getToReceive().getSituacao_codigo_nfse() != null
                && ToolMethods.isEquals(new Short(env.getToReceive().getSituacao_codigo_nfse()), (short) 1)) {
            lote.setProtocoloEnvio(env.getToReceive().getCod_verificador_autenticidade());
            env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
        }
    }

    /**
     * Builds the same document as a send but only serialises it. A null endpoint makes the
     * builders throw NullPointerException, because its city code is read directly.
     */
    public String toXLMLoteRps(LoteRps lote) throws Exception {
        nfse_2 e = this.criarNfse(lote, lote.getEnderecoWebNFse());
        NFSeRecepcao n = new NFSeRecepcao();
        return n.toXLMLoteRps(e);
    }

    private nfse_2 criarNfse(LoteRps lote, EnderecoWebServNFSe enderecoWebServ) {
        nfse_2 n = new nfse_2();
        // The batch identifier becomes the document id, so it must be set before building.
        n.setId(lote.getIdentificador().toString());
        // Environment type 2 from the NFS-e billing options marks the document as a test; any
        // other value leaves the flag unset.
        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoNFSE().getTipoAmbiente(), (short) 2)) {
            n.setNfse_teste(EnumConstantsSimNao.SIM.getValue());
        }
        // Only the first RPS feeds every part, so an empty list throws and any further RPS are not
        // sent.
        n.setRps(this.criarRps(lote.getRps().get(0)));
        n.setNf(this.criarNf(lote.getRps().get(0)));
        n.setPrestador(this.criarPrestador(lote.getRps().get(0), enderecoWebServ));
        n.setTomador(this.criarTomador(lote.getRps().get(0)));
        n.setItens(this.criarItens(lote.getRps().get(0), enderecoWebServ));
        return n;
    }

    private rps criarRps(Rps rps1) {
        rps r = new rps();
        r.setNro_recibo_provisorio(rps1.getNumero());
        r.setSerie_recibo_provisorio(rps1.getSerie());
        r.setData_emissao_recibo_provisorio(ToolDate.dateToStr(rps1.getDataEmissao(), "dd/MM/yyyy")); //dd/mm/yyyy
        r.setHora_emissao_recibo_provisorio(ToolDate.dateToStr(rps1.getHoraEmissao(), "HH:mm:ss")); //HH:mm:ss
        return r;
    }

    private nf criarNf(Rps rps) {
        nf n = new nf();
        // Amounts are the value's text with the dot swapped for a comma, so 1500.5 is sent as
        // 1500,5.
        n.setValor_total(rps.getValorServico().toString().replace(".", ","));
        // The discount is the sum of the conditional and unconditional discounts, so 10.0 plus 2.5
        // gives 12,5.
        n.setValor_desconto(
                BigDecimal.valueOf(rps.getValorDescontoCondicionado())
                        .add(BigDecimal.valueOf(rps.getValorDescontoIncondicionado())).toPlainString().replace(".", ","));
        n.setValor_ir(rps.getValorIr().toString().replace(".", ","));
        n.setValor_inss(rps.getValorInss().toString().replace(".", ","));
        n.setValor_contribuicao_social(rps.getValorContSoc().toString().replace(".", ","));
        // valor_rps takes the net value of the note, not the service value used for valor_total.
        n.setValor_rps(rps.getValorLiquidoNfse().toString().replace(".", ","));
        n.setValor_pis(rps.getValorPis().toString().replace(".", ","));
        n.setValor_cofins(rps.getValorCofins().toString().replace(".", ","));
        n.setObservacao(rps.getObservacao());
        return n;
    }

    private prestador criarPrestador(Rps rps, EnderecoWebServNFSe enderecoWebServ) {
        prestador p = new prestador();
        p.setCpfcnpj(rps.getEmpresa().getPessoa().getComplemento().getCnpj());
        p.setCidade(enderecoWebServ.getCodigoAuxCidade());
        return p;
    }

    private tomador criarTomador(Rps rps) {
        tomador t = new tomador();
        // The taker type depends only on the trimmed length of the document number. Exactly 11
        // characters gives F and anything else, such as 14 digits, gives J; a null number throws.
        if (rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj().trim().length() == 11) {
            t.setTipo("F");
        } else {
            t.setTipo("J");
        }
        // Both the F and the J cases send the same cnpj field as the document number.
        t.setCpfcnpj(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        t.setIe(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscEst());
        t.setNome_razao_social(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        t.setSobrenome_nome_fantasia(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNomeFantasia());
        t.setLogradouro(rps.getUnidadeTomPrestRPS().getEndereco().getLogradouro());
        t.setEmail(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmailPrincipal());
        t.setNumero_residencia(rps.getUnidadeTomPrestRPS().getEndereco().getNumero());
        t.setComplemento(rps.getUnidadeTomPrestRPS().getEndereco().getComplemento());
        t.setPonto_referencia(rps.getUnidadeTomPrestRPS().getEndereco().getReferencia());
        t.setBairro(rps.getUnidadeTomPrestRPS().getEndereco().getBairro());
        // The taker's city is sent as its IBGE code, unlike the provider, whose city comes from
        // the endpoint's auxiliary code.
        t.setCidade(rps.getUnidadeTomPrestRPS().getEndereco().getCidade().getCodIbge());
        t.setCep(rps.getUnidadeTomPrestRPS().getEndereco().getCep());
        //TODO: Lista à seguir foram deixadas em branco
        t.setDdd_fone_comercial("");
        t.setFone_comercial("");
        t.setDdd_fone_residencial("");
        t.setFone_residencial("");
        t.setDdd_fax("");
        t.setFone_fax("");
        return t;
    }

    private nfse_2.itens criarItens(Rps rps, EnderecoWebServNFSe enderecoWebServ) {
        nfse_2.itens n = new nfse_2.itens();
        // The item list holds exactly one entry built from the RPS.
        n.getLista().add(criarLista(rps, enderecoWebServ));
        return n;
    }

    private lista criarLista(Rps rps, EnderecoWebServNFSe enderecoWebServ) {
        lista l = new lista();
        // The service location is the endpoint's city code, not the taker's address.
        l.setCodigo_local_prestacao_servico(enderecoWebServ.getCodigoAuxCidade());
        l.setCodigo_item_lista_servico(rps.getServicoRPS().getGrupoServicoRPS().getCodigoServico()); //TODO: ver onde pega o código no xml
        l.setDescritivo(rps.getDiscriminacao());
        // The rate and the item amounts use the same dot-to-comma conversion as the note totals.
        l.setAliquota_item_lista_servico(rps.getAliquotaIss().toString().replace(".", ","));
        l.setSituacao_tributaria(rps.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        l.setValor_tributavel(rps.getValorServico().toString().replace(".", ","));
        l.setValor_deducao(rps.getValorDeducoes().toString().replace(".", ","));
        l.setValor_issrf(rps.getValorIssRetido().toString().replace(".", ","));
        // S is sent only when the RPS ISS type equals the SIM value, and any other value sends N.
        if(ToolMethods.isEquals(rps.getTipoIss(), EnumConstantsMentorSimNao.SIM.value)){
            l.setTributa_municipio_prestador("S");
        } else {
            l.setTributa_municipio_prestador("N");
        }
        
        //TODO: Lista à seguir foram deixadas em branco
        l.setUnidade_codigo("");
        l.setUnidade_quantidade("");
        l.setUnidade_valor_unitario("");
        return l;
    }
}
