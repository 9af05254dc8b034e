/*
 * Maps a TECNICO_AGRICOLA_CREA row that ties one TecnicoAgricola and one UnidadeFederativa to a
 * crea string, Integer counts, Short flags, two timestamps and an enderecoEntregaEmb string. It
 * owns a list of TecnicoAgricolaART rows that are saved and deleted with it, while each of those
 * rows holds the foreign key back here. Neither timestamp is a @Version, so both change only when
 * code sets them. Identity is the sequence key.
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
@Table(name = "TECNICO_AGRICOLA_CREA")
public class TecnicoAgricolaCREA implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TECNICO_AGRICOLA_CREA")
    @SequenceGenerator(name = "GEN_TECNICO_AGRICOLA_CREA", sequenceName = "GEN_TECNICO_AGRICOLA_CREA", allocationSize = 1)
    @Column(name = "ID_TECNICO_AGRICOLA_CREA")
    private Long identificador;

    /**
     * A nullable Short, as are codProvServicoRec and obrigatorioEmissaoART below, so unboxing any
     * of them when unset throws NullPointerException.
     */
    private Short ativo;

    /**
     * A Short here, while TecnicoAgricola keeps a field of the same name as a String.
     */
    private Short codProvServicoRec;

    @Column(length = 100)
    private String codSincronizacao;

    @Column(length = 100)
    private String crea;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    /**
     * Also a plain TIMESTAMP; no lifecycle callback in this class sets it, so it holds whatever
     * the writing code last stored.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacaoSisTerc;

    @Column(length = 250)
    private String enderecoEntregaEmb;

    /**
     * nrReceitasMes and qtdProdReceita below are nullable Integers with no range checks in this
     * class, so readers must handle null before doing arithmetic with them.
     */
    private Integer nrReceitasMes;

    private Short obrigatorioEmissaoART;

    private Integer qtdProdReceita;

    /**
     * mappedBy points at TecnicoAgricolaART.tecnicoAgricolaCREA, the owning side, so each ART
     * added here needs that field set to this record. Cascade ALL saves and deletes the ART rows
     * with this one, and orphanRemoval deletes an ART row once it leaves the list.
     */
    @OneToMany(mappedBy = "tecnicoAgricolaCREA", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TecnicoAgricolaART> tecnicoAgrART = new ArrayList<>();

    /**
     * Loaded on first access; ID_UF is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    /**
     * Owning side of the link to TecnicoAgricola, which has no list of these rows, so finding them
     * for a TecnicoAgricola means querying from this entity.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TECNICO_AGRICOLA")
    private TecnicoAgricola tecnicoAgricola;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(Short codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
    }

    public String getCrea() {
        return crea;
    }

    public void setCrea(String crea) {
        this.crea = crea;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataAtualizacaoSisTerc() {
        return dataAtualizacaoSisTerc;
    }

    public void setDataAtualizacaoSisTerc(Date dataAtualizacaoSisTerc) {
        this.dataAtualizacaoSisTerc = dataAtualizacaoSisTerc;
    }

    public String getEnderecoEntregaEmb() {
        return enderecoEntregaEmb;
    }

    public void setEnderecoEntregaEmb(String enderecoEntregaEmb) {
        this.enderecoEntregaEmb = enderecoEntregaEmb;
    }

    public Integer getNrReceitasMes() {
        return nrReceitasMes;
    }

    public void setNrReceitasMes(Integer nrReceitasMes) {
        this.nrReceitasMes = nrReceitasMes;
    }

    public Short getObrigatorioEmissaoART() {
        return obrigatorioEmissaoART;
    }

    public void setObrigatorioEmissaoART(Short obrigatorioEmissaoART) {
        this.obrigatorioEmissaoART = obrigatorioEmissaoART;
    }

    public Integer getQtdProdReceita() {
        return qtdProdReceita;
    }

    public void setQtdProdReceita(Integer qtdProdReceita) {
        this.qtdProdReceita = qtdProdReceita;
    }

    /**
     * Returns the live list, not a copy, so changes through it are what gets saved.
     */
    public List<TecnicoAgricolaART> getTecnicoAgrART() {
        return tecnicoAgrART;
    }

    public void setTecnicoAgrART(List<TecnicoAgricolaART> tecnicoAgrART) {
        this.tecnicoAgrART = tecnicoAgrART;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public TecnicoAgricola getTecnicoAgricola() {
        return tecnicoAgricola;
    }

    public void setTecnicoAgricola(TecnicoAgricola tecnicoAgricola) {
        this.tecnicoAgricola = tecnicoAgricola;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record never equals another object, even one with the same crea, since a null
        // key returns false here.
        if (!(obj instanceof TecnicoAgricolaCREA) || identificador == null) {
            return false;
        }
        return identificador.equals(((TecnicoAgricolaCREA) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until a key exists, so the hash changes when persisting assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
