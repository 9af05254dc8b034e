/*
 * JPA entity for table CONTROLE_PARCELAMENTO_FGTS holding a start period, a parcelas text of up to
 * 100 characters, three Double amounts and an Empresa, plus a cascaded list of
 * ItemParcelamentoFgts. Items are linked through their controleParcelamento field and are
 * persisted and deleted with this record. The class only stores the amounts and derives none of
 * them from the others. Versioning and equality follow the timestamp and identificador pattern.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTROLE_PARCELAMENTO_FGTS")
public class ControleParcelamentoFgts implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_PARCELAMENTO_FGTS")
    @SequenceGenerator(name = "GEN_CONTROLE_PARCELAMENTO_FGTS", sequenceName = "GEN_CONTROLE_PARCELAMENTO_FGTS", allocationSize = 1)
    @Column(name = "ID_CONTROLE_PARCELAMENTO_FGTS")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as given; this class does not compute it from valorParcela or valorParcelaInformada.
     */
    private Double diferenca;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Inverse mapping: the foreign key comes from ItemParcelamentoFgts.controleParcelamento, which
     * must reference this object for an item to be attached. CascadeType.ALL with orphanRemoval
     * makes the list the full set of items, so an item removed from it is deleted.
     */
    @OneToMany(mappedBy = "controleParcelamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemParcelamentoFgts> itens = new ArrayList<>();

    /**
     * The mapped column holds at most 100 characters; this class does not check the length before
     * saving.
     */
    @Column(length = 100)
    private String parcelas;

    /**
     * DATE temporal type, so only the day is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoInicial;

    /**
     * Boxed doubles, null when not filled in; as binary floating point, sums of these values can
     * carry small rounding errors.
     */
    private Double valorParcela;

    private Double valorParcelaInformada;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getDiferenca() {
        return diferenca;
    }

    public void setDiferenca(Double diferenca) {
        this.diferenca = diferenca;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemParcelamentoFgts> getItens() {
        return itens;
    }

    public void setItens(List<ItemParcelamentoFgts> itens) {
        this.itens = itens;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public Double getValorParcela() {
        return valorParcela;
    }

    public void setValorParcela(Double valorParcela) {
        this.valorParcela = valorParcela;
    }

    public Double getValorParcelaInformada() {
        return valorParcelaInformada;
    }

    public void setValorParcelaInformada(Double valorParcelaInformada) {
        this.valorParcelaInformada = valorParcelaInformada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleParcelamentoFgts) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleParcelamentoFgts) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 when identificador is null and the Long hash of the id otherwise.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
