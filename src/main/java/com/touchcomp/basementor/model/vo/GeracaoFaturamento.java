/*
 * JPA entity for the GERACAO_FATURAMENTO table. It holds an issue date and an integer setting,
 * points lazily to a BorderoTitulos and a CarteiraCobranca, and owns
 * TipoOperacaoGeracaoFaturamento child rows. Unlike most sibling entities it has no version field,
 * so concurrent saves are not compared and the last one written stays. equals, hashCode and
 * toString use the sequence-generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "GERACAO_FATURAMENTO")
public class GeracaoFaturamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one sequence value per insert. The id is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GERACAO_FATURAMENTO")
    @SequenceGenerator(name = "GEN_GERACAO_FATURAMENTO", sequenceName = "GEN_GERACAO_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_GERACAO_FATURAMENTO")
    private Long identificador;

    /**
     * Both many-to-one references are lazy and not cascaded. They store only the ids of rows that
     * must already exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BORDERO_TITULO")
    private BorderoTitulos borderoTitulo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CARTEIRA_COBRANCA")
    private CarteiraCobranca carteiraCobranca;

    /**
     * This is a boxed Integer that may be null; unboxing a null to int throws
     * NullPointerException.
     */
    private Integer gerarBorderoCnab;

    /**
     * DATE keeps only the day part of the issue date.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * Each child's geracaoFaturamento field owns the foreign key, so children must point back
     * here. Cascade ALL persists and removes them with this entity. Removing one from the list
     * deletes its row.
     */
    @OneToMany(mappedBy = "geracaoFaturamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BorderoTitulos getBorderoTitulo() {
        return borderoTitulo;
    }

    public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
        this.borderoTitulo = borderoTitulo;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Integer getGerarBorderoCnab() {
        return gerarBorderoCnab;
    }

    public void setGerarBorderoCnab(Integer gerarBorderoCnab) {
        this.gerarBorderoCnab = gerarBorderoCnab;
    }

    /**
     * Returns the live list; changes made through it are the ones cascaded at flush.
     */
    public List<TipoOperacaoGeracaoFaturamento> getTipoOperacaoGeracaoFatur() {
        return tipoOperacaoGeracaoFatur;
    }

    public void setTipoOperacaoGeracaoFatur(List<TipoOperacaoGeracaoFaturamento> tipoOperacaoGeracaoFatur) {
        this.tipoOperacaoGeracaoFatur = tipoOperacaoGeracaoFatur;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves. Saved ones match any
        // GeracaoFaturamento, proxy subclasses included, with the same id.
        if (!(obj instanceof GeracaoFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((GeracaoFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the id is assigned, then changes, so avoid keying hash collections
        // on unsaved instances.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
