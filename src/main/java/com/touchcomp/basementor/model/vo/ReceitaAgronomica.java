/*
 * Maps a RECEITA_AGRONOMICA row that ties together an Empresa, a NotaFiscalPropria, a
 * TalhaoPropriedade, three kinds of technician, a UnidadeFatCliente and a list of
 * ItemReceitaAgronomica lines, along with dates, numbers, a status and free text. The table's
 * unique constraint on ID_NOTA_PROPRIA lets each non-null note appear in only one row. The item
 * lines are owned through cascade and orphan removal, while every other reference is a lazy
 * foreign key with no cascade. A @Version timestamp checks concurrent updates. equals, hashCode
 * and toString depend only on the generated identificador.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "RECEITA_AGRONOMICA", uniqueConstraints = @UniqueConstraint(name = "UNQ1_RECEITA_AGRONOMICA", columnNames = {"ID_NOTA_PROPRIA"}))
public class ReceitaAgronomica implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RECEITA_AGRONOMICA")
    @SequenceGenerator(name = "GEN_RECEITA_AGRONOMICA", sequenceName = "GEN_RECEITA_AGRONOMICA", allocationSize = 1)
    @Column(name = "ID_RECEITA_AGRONOMICA")
    private Long identificador;

    // No @Column is given, so the column name comes from the provider's default naming for the
    // field. The Short wrapper stores NULL when unset.
    private Short codProvServicoRec;

    // Holds up to 100 characters.
    @Column(length = 100)
    private String codSincronizacao;

    // Managed by the provider. An update based on an older timestamp is rejected rather than
    // overwriting a newer change.
    @Version
    private Timestamp dataAtualizacao;

    // Keeps date and time, while dataEmissao below keeps only the day.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    // TemporalType.DATE drops any time part on storage.
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    // Loaded lazily from ID_EMPRESA, so reading it needs an open persistence context.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The item's receitaAgronomica field owns the foreign key. Each added item must have that
    // field set to this object, or it is saved unlinked. Items removed from the list are deleted.
    @OneToMany(mappedBy = "receitaAgronomica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReceitaAgronomica> itemReceitaAgronomica = new ArrayList<>();

    // Combined with the unique constraint, this many-to-one acts one-to-one from the note's side.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_PROPRIA")
    private NotaFiscalPropria notaPropria;

    // Holds up to 100 characters.
    @Column(length = 100)
    private String nrARTVinculada;

    private Long nrReceita;

    // @Lob maps to a large-object column, so no length cap from @Column applies, unlike the
    // 100-character text fields.
    @Lob
    private String observacoesEmissao;

    // A Short wrapper, so an unset status is stored as NULL rather than 0.
    private Short status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TALHAO_PROPRIEDADE")
    private TalhaoPropriedade talhaoPropriedade;

    // This field and the two below are separate foreign keys to three different technician types.
    // They are set independently, and each is loaded lazily.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TECNICO_AGRIC_ART")
    private TecnicoAgricolaART tecnicoAgricART;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TECNICO_AGRIC_CREA")
    private TecnicoAgricolaCREA tecnicoAgricCREA;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TECNICO_AGRICOLA")
    private TecnicoAgricola tecnicoAgricola;

    // Stored in ID_UNIDADE_FAT_CLIENTE and loaded lazily, with no cascade.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
    private UnidadeFatCliente unidadeFatCliente;

    // Unbounded text, like observacoesEmissao.
    @Lob
    private String motivoCancelamento;

    // Text of up to 100 characters. This class sets no rule linking it to motivoCancelamento or
    // status.
    @Column(length = 100)
    private String cancelada;

    // A separate Integer column from the Long nrReceita above. This class does not keep the two in
    // step.
    private Integer numeroReceita;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemReceitaAgronomica> getItemReceitaAgronomica() {
        return itemReceitaAgronomica;
    }

    // Replaces the list reference as given, with no copy. Cascades and orphan removal then act on
    // the new list.
    public void setItemReceitaAgronomica(List<ItemReceitaAgronomica> itemReceitaAgronomica) {
        this.itemReceitaAgronomica = itemReceitaAgronomica;
    }

    public NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public void setNotaPropria(NotaFiscalPropria notaPropria) {
        this.notaPropria = notaPropria;
    }

    public String getNrARTVinculada() {
        return nrARTVinculada;
    }

    public void setNrARTVinculada(String nrARTVinculada) {
        this.nrARTVinculada = nrARTVinculada;
    }

    public Long getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(Long nrReceita) {
        this.nrReceita = nrReceita;
    }

    public String getObservacoesEmissao() {
        return observacoesEmissao;
    }

    public void setObservacoesEmissao(String observacoesEmissao) {
        this.observacoesEmissao = observacoesEmissao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TalhaoPropriedade getTalhaoPropriedade() {
        return talhaoPropriedade;
    }

    public void setTalhaoPropriedade(TalhaoPropriedade talhaoPropriedade) {
        this.talhaoPropriedade = talhaoPropriedade;
    }

    public TecnicoAgricolaART getTecnicoAgricART() {
        return tecnicoAgricART;
    }

    public void setTecnicoAgricART(TecnicoAgricolaART tecnicoAgricART) {
        this.tecnicoAgricART = tecnicoAgricART;
    }

    public TecnicoAgricolaCREA getTecnicoAgricCREA() {
        return tecnicoAgricCREA;
    }

    public void setTecnicoAgricCREA(TecnicoAgricolaCREA tecnicoAgricCREA) {
        this.tecnicoAgricCREA = tecnicoAgricCREA;
    }

    public TecnicoAgricola getTecnicoAgricola() {
        return tecnicoAgricola;
    }

    public void setTecnicoAgricola(TecnicoAgricola tecnicoAgricola) {
        this.tecnicoAgricola = tecnicoAgricola;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public String getCancelada() {
        return cancelada;
    }

    public void setCancelada(String cancelada) {
        this.cancelada = cancelada;
    }

    public Integer getNumeroReceita() {
        return numeroReceita;
    }

    public void setNumeroReceita(Integer numeroReceita) {
        this.numeroReceita = numeroReceita;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an identificador, an instance equals only itself.
        if (!(obj instanceof ReceitaAgronomica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReceitaAgronomica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is set, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
