/*
 * Maps one row of OPCOES_MANUTENC_EQUIP as a JPA entity. It links to an Empresa, a CentroEstoque
 * and a PlanoContaGerencial, and holds Short, Integer and short-text settings next to a
 * sequence-generated id. The empresa field and its accessors are declared after toString, but
 * field order has no effect on the mapping. The class stores values without checks or defaults,
 * and equality, hashing and the text form depend only on identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_MANUTENC_EQUIP")
public class OpcoesManutencEquip implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_OPCOES_MANUTENC_EQUIP, and the id stays null until
     * then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_MANUTENC_EQUIP")
    @SequenceGenerator(name = "GEN_OPCOES_MANUTENC_EQUIP", sequenceName = "GEN_OPCOES_MANUTENC_EQUIP", allocationSize = 1)
    @Column(name = "ID_OPCOES_MANUTENC_EQUIP")
    private Long identificador;

    /**
     * A lazy, nullable link to a CentroEstoque row. It is separate from centroEstoqueReserva,
     * which is plain text and not a foreign key, so nothing here keeps the two consistent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * Stored as text of up to 100 characters, not as a reference to a CentroEstoque row.
     */
    @Column(length = 100)
    private String centroEstoqueReserva;

    /**
     * An Integer that may be null. Callers that unbox it to int fail on null.
     */
    private Integer diasNovaOS;

    /**
     * The Short settings here are stored as set, with no default. A row saved without setting one
     * holds null.
     */
    private Short gerarNecessidadeCompra;

    private Short libInfAltCenEstFechOS;

    /**
     * Text limited to 100 characters by the column length, and kept exactly as given.
     */
    @Column(length = 100)
    private String mascaraCodigoAtivo;

    private Short permitirAltPreco;

    /**
     * The explicit join column ID_PLANO_CONTA_GER_FECHA_OS_EXE is what native SQL must use for
     * this link. The link itself is lazy and nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_FECHA_OS_EXE")
    private PlanoContaGerencial planoContaGerFechamentoOsExecutante;

    private Short reservarEstoque;

    private Short tipoPrecoConsumo;

    private Short tpPesqConsExternoTab;

    private Short utilizarNumFogo;

    @Column(length = 100)
    private Short verificarOSAbertaAtivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Returns the stored text, not a CentroEstoque entity.
     */
    public String getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(String centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    /**
     * May return null, since no default is assigned.
     */
    public Integer getDiasNovaOS() {
        return diasNovaOS;
    }

    public void setDiasNovaOS(Integer diasNovaOS) {
        this.diasNovaOS = diasNovaOS;
    }

    public Short getGerarNecessidadeCompra() {
        return gerarNecessidadeCompra;
    }

    public void setGerarNecessidadeCompra(Short gerarNecessidadeCompra) {
        this.gerarNecessidadeCompra = gerarNecessidadeCompra;
    }

    public Short getLibInfAltCenEstFechOS() {
        return libInfAltCenEstFechOS;
    }

    public void setLibInfAltCenEstFechOS(Short libInfAltCenEstFechOS) {
        this.libInfAltCenEstFechOS = libInfAltCenEstFechOS;
    }

    public String getMascaraCodigoAtivo() {
        return mascaraCodigoAtivo;
    }

    public void setMascaraCodigoAtivo(String mascaraCodigoAtivo) {
        this.mascaraCodigoAtivo = mascaraCodigoAtivo;
    }

    public Short getPermitirAltPreco() {
        return permitirAltPreco;
    }

    public void setPermitirAltPreco(Short permitirAltPreco) {
        this.permitirAltPreco = permitirAltPreco;
    }

    /**
     * May return an uninitialised lazy proxy. Its fields load on first access inside an open
     * persistence context.
     */
    public PlanoContaGerencial getPlanoContaGerFechamentoOsExecutante() {
        return planoContaGerFechamentoOsExecutante;
    }

    public void setPlanoContaGerFechamentoOsExecutante(PlanoContaGerencial planoContaGerFechamentoOsExecutante) {
        this.planoContaGerFechamentoOsExecutante = planoContaGerFechamentoOsExecutante;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public Short getTipoPrecoConsumo() {
        return tipoPrecoConsumo;
    }

    public void setTipoPrecoConsumo(Short tipoPrecoConsumo) {
        this.tipoPrecoConsumo = tipoPrecoConsumo;
    }

    public Short getTpPesqConsExternoTab() {
        return tpPesqConsExternoTab;
    }

    public void setTpPesqConsExternoTab(Short tpPesqConsExternoTab) {
        this.tpPesqConsExternoTab = tpPesqConsExternoTab;
    }

    public Short getUtilizarNumFogo() {
        return utilizarNumFogo;
    }

    public void setUtilizarNumFogo(Short utilizarNumFogo) {
        this.utilizarNumFogo = utilizarNumFogo;
    }

    public Short getVerificarOSAbertaAtivo() {
        return verificarOSAbertaAtivo;
    }

    public void setVerificarOSAbertaAtivo(Short verificarOSAbertaAtivo) {
        this.verificarOSAbertaAtivo = verificarOSAbertaAtivo;
    }

    /**
     * The same instance, or both instances with the same non-null id, count as equal. The
     * instanceof check lets a lazy proxy subclass match the loaded entity.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesManutencEquip) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesManutencEquip) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash afterwards, so it changes when the row is
     * saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, or "null" before persisting.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Returns the lazy company link, which may still be an unloaded proxy.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
