/*
 * Maps a row of TABELA_INSS: a date validity range, two amounts, a flag, an owning Empresa, and
 * two child lists that are saved and deleted along with it. ItemTabelaINSS rows link back through
 * their own tabelaINSS field. ItemTabelaINSSSalarioFamilia rows are tied by an ID_TABELA_INSS
 * column that this side writes. A version timestamp guards concurrent edits, and equality rests on
 * the generated id alone.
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
@Table(name = "TABELA_INSS")
public class TabelaINSS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_INSS")
    @SequenceGenerator(name = "GEN_TABELA_INSS", sequenceName = "GEN_TABELA_INSS", allocationSize = 1)
    @Column(name = "ID_TABELA_INSS")
    private Long identificador;

    /**
     * Kept as a Short rather than a boolean, and this class puts no limit on its values.
     */
    private Short calcularVrInssEscalonado;

    /**
     * The provider writes a new timestamp on each update and rejects an update whose stored value
     * no longer matches, so a stale copy cannot overwrite newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on dataFinal or
     * dataInicial is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * This is the inverse side because the link column belongs to ItemTabelaINSS. Each item added
     * here must also have its tabelaINSS field set, or it is saved without the parent. Removing an
     * item from the list deletes it on flush.
     */
    @OneToMany(mappedBy = "tabelaINSS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTabelaINSS> itensTabelaINSS = new ArrayList<>();

    /**
     * There is no mappedBy, so this entity owns the link and fills ID_TABELA_INSS on the item rows
     * itself. Items removed from the list are deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_TABELA_INSS")
    private List<ItemTabelaINSSSalarioFamilia> itensTabelaINSSSalarioFamilia = new ArrayList<>();

    private Double vrLimiteMaximoInss;

    private Double vrSalarioMinimo;

    /**
     * Loaded only when first accessed, so reading it outside an open persistence context may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCalcularVrInssEscalonado() {
        return calcularVrInssEscalonado;
    }

    public void setCalcularVrInssEscalonado(Short calcularVrInssEscalonado) {
        this.calcularVrInssEscalonado = calcularVrInssEscalonado;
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

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<ItemTabelaINSS> getItensTabelaINSS() {
        return itensTabelaINSS;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it reach this
     * entity's mapped collection.
     */
    public void setItensTabelaINSS(List<ItemTabelaINSS> itensTabelaINSS) {
        this.itensTabelaINSS = itensTabelaINSS;
    }

    public List<ItemTabelaINSSSalarioFamilia> getItensTabelaINSSSalarioFamilia() {
        return itensTabelaINSSSalarioFamilia;
    }

    public void setItensTabelaINSSSalarioFamilia(List<ItemTabelaINSSSalarioFamilia> itensTabelaINSSSalarioFamilia) {
        this.itensTabelaINSSSalarioFamilia = itensTabelaINSSSalarioFamilia;
    }

    public Double getVrLimiteMaximoInss() {
        return vrLimiteMaximoInss;
    }

    public void setVrLimiteMaximoInss(Double vrLimiteMaximoInss) {
        this.vrLimiteMaximoInss = vrLimiteMaximoInss;
    }

    public Double getVrSalarioMinimo() {
        return vrSalarioMinimo;
    }

    public void setVrSalarioMinimo(Double vrSalarioMinimo) {
        this.vrSalarioMinimo = vrSalarioMinimo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two rows with id 7 are equal, and a row with a null id equals only itself.
        if (!(obj instanceof TabelaINSS) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaINSS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
