/*
 * Maps one ApuracaoReinf header for an Empresa and a periodo, with a filtrarNotasRetidas code and
 * seven child collections. Six hold ItemReinf2010, ItemReinf2020, ItemReinf4010, ItemReinf4020,
 * ItemReinf4020NaoIdentificado and ItemReinf4040 rows; the seventh holds TitulosApuracaoReinf.
 * Each collection cascades every persistence operation and deletes rows dropped from it, so saving
 * or removing the header saves or removes its whole tree. A @Version timestamp provides optimistic
 * locking, and equality rests only on the identificador.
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
@Table(name = "APURACAO_REINF")
public class ApuracaoReinf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_REINF")
    @SequenceGenerator(name = "GEN_APURACAO_REINF", sequenceName = "GEN_APURACAO_REINF", allocationSize = 1)
    @Column(name = "ID_APURACAO_REINF")
    private Long identificador;

    /**
     * The provider advances this on every update and rejects an update whose value no longer
     * matches the stored one. Two sessions editing the same header therefore cannot silently
     * overwrite each other.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Held as a Short code rather than a boolean; this class gives it no meaning or range.
     */
    private Short filtrarNotasRetidas;

    /**
     * Each child names this header in its own apuracaoReinf field, and that field, not this list,
     * writes the foreign key. When adding a child here, set its back-reference at the same time.
     */
    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf2010> itens2010 = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf2020> itens2020 = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf4010> itensReinf4010 = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf4020> itensReinf4020 = new ArrayList<>();

    /**
     * Unlike the other child lists, mappedBy points at a child field named apuracao. Code that
     * links an ItemReinf4020NaoIdentificado must set that field, not one called apuracaoReinf.
     */
    @OneToMany(mappedBy = "apuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf4020NaoIdentificado> itensReinf4020NI = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReinf4040> itensReinf4040 = new ArrayList<>();

    /**
     * Only the calendar date is stored; any time part on the given Date is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Linked through the child's apuracaoReinf field, like the item lists. TitulosApuracaoReinf
     * rows follow the same cascade and orphan-removal rules.
     */
    @OneToMany(mappedBy = "apuracaoReinf", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TitulosApuracaoReinf> titulosApuracaoReinf = new ArrayList<>();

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFiltrarNotasRetidas() {
        return filtrarNotasRetidas;
    }

    public void setFiltrarNotasRetidas(Short filtrarNotasRetidas) {
        this.filtrarNotasRetidas = filtrarNotasRetidas;
    }

    public List<ItemReinf2010> getItens2010() {
        return itens2010;
    }

    public void setItens2010(List<ItemReinf2010> itens2010) {
        this.itens2010 = itens2010;
    }

    public List<ItemReinf2020> getItens2020() {
        return itens2020;
    }

    public void setItens2020(List<ItemReinf2020> itens2020) {
        this.itens2020 = itens2020;
    }

    public List<ItemReinf4010> getItensReinf4010() {
        return itensReinf4010;
    }

    public void setItensReinf4010(List<ItemReinf4010> itensReinf4010) {
        this.itensReinf4010 = itensReinf4010;
    }

    public List<ItemReinf4020> getItensReinf4020() {
        return itensReinf4020;
    }

    public void setItensReinf4020(List<ItemReinf4020> itensReinf4020) {
        this.itensReinf4020 = itensReinf4020;
    }

    public List<ItemReinf4020NaoIdentificado> getItensReinf4020NI() {
        return itensReinf4020NI;
    }

    public void setItensReinf4020NI(List<ItemReinf4020NaoIdentificado> itensReinf4020NI) {
        this.itensReinf4020NI = itensReinf4020NI;
    }

    public List<ItemReinf4040> getItensReinf4040() {
        return itensReinf4040;
    }

    public void setItensReinf4040(List<ItemReinf4040> itensReinf4040) {
        this.itensReinf4040 = itensReinf4040;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<TitulosApuracaoReinf> getTitulosApuracaoReinf() {
        return titulosApuracaoReinf;
    }

    public void setTitulosApuracaoReinf(List<TitulosApuracaoReinf> titulosApuracaoReinf) {
        this.titulosApuracaoReinf = titulosApuracaoReinf;
    }

    /**
     * Returns true for the same reference and false for null, other types or an unsaved instance.
     * Otherwise it compares ids, reading the other's through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoReinf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoReinf) obj).getIdentificador());
    }

    /**
     * Follows equals: 0 for a null id, then the Long's hash after the first save.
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
