package com.example.oli;

public final class R {

    public static final class color {
        public static int colorOMIS = 0x7f050034;
        public static int colorOMIS2 = 0x7f050035;
        public static int colorOMIS3 = 0x7f050036;
        public static int colorOMIS4 = 0x7f050037;
        public static int colorPrimary = 0x7f050038;
        public static int colorPrimaryDark = 0x7f050039;
        public static int color_navy = 0x7f05003a;
        public static int backgorund_lightgray = 0x7f05001d;
        public static int black = 0x7f050022;
        public static int button_vibrantblu = 0x7f05002b;
        public static int button_vibrantgreen = 0x7f05002c;
        public static int text_darkgray = 0x7f050259;
        public static int text_mediumgray = 0x7f05025a;
        public static int lightgreen = 0x7f05006b;
        public static int white = 0x7f05025d;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f060052;
        public static int activity_vertical_margin = 0x7f060053;

        private dimen() {}
    }

    public static final class drawable {
        public static int add_100px = 0x7f070056;
        public static int background = 0x7f070059;
        public static int bordi = 0x7f07005a;
        public static int cancel_96px = 0x7f070063;
        public static int checklist = 0x7f070064;
        public static int filled_circle_96px = 0x7f07006e;
        public static int help_96px = 0x7f07006f;
        public static int ic_launcher_background = 0x7f070078;
        public static int ic_launcher_foreground = 0x7f070079;
        public static int intervento = 0x7f070081;
        public static int logo_oli_bn = 0x7f070082;
        public static int mybutton = 0x7f07009f;
        public static int ok_96px = 0x7f0700ae;
        public static int refresh_icon = 0x7f0700af;
        public static int round_100px = 0x7f0700b0;
        public static int spinner_border = 0x7f0700b1;

        private drawable() {}
    }

    public static final class id {
        public static int barraInterventi = 0x7f080058;
        public static int btnAddAttivita = 0x7f080064;
        public static int btnAttivita = 0x7f080065;
        public static int btnFirmaRapportini = 0x7f080066;
        public static int btnInserisciChiamata = 0x7f080067;
        public static int btnInserisciRapportino = 0x7f080068;
        public static int btnInterventi = 0x7f080069;
        public static int btnInviaRapportini = 0x7f08006a;
        public static int btnRefresh = 0x7f08006b;
        public static int buttons_container = 0x7f08006d;
        public static int cardViewChiamata = 0x7f080072;
        public static int cardViewIntervento = 0x7f080073;
        public static int chiamata_cliente_txt = 0x7f08007d;
        public static int chiamata_data_txt = 0x7f08007e;
        public static int chiamata_descrizione_txt = 0x7f08007f;
        public static int chiamata_id_txt = 0x7f080080;
        public static int chiamata_pdv_txt = 0x7f080081;
        public static int chiamata_richiedente_txt = 0x7f080082;
        public static int chiamata_ticket_txt = 0x7f080083;
        public static int ckFGas = 0x7f08008b;
        public static int ckRicambi = 0x7f08008c;
        public static int ckSelectAll = 0x7f08008d;
        public static int clear_button = 0x7f08008e;
        public static int cmbSquadra = 0x7f080094;
        public static int cmbStato = 0x7f080095;
        public static int cmbTecnico1 = 0x7f080096;
        public static int cmbTecnico2 = 0x7f080097;
        public static int cmbTecnico3 = 0x7f080098;
        public static int cmbTecnico4 = 0x7f080099;
        public static int cmbTecnico5 = 0x7f08009a;
        public static int cmbUtente = 0x7f08009b;
        public static int editTextDate = 0x7f0800cd;
        public static int floatingActionButton = 0x7f0800e2;
        public static int frameFooter = 0x7f0800e5;
        public static int frameLavori = 0x7f0800e6;
        public static int frameLayoutHeader = 0x7f0800e7;
        public static int frameMateriali = 0x7f0800e8;
        public static int frameMotivo = 0x7f0800e9;
        public static int frameNote = 0x7f0800ea;
        public static int imageView = 0x7f080102;
        public static int intervento_cliente_txt = 0x7f080106;
        public static int intervento_data_txt = 0x7f080107;
        public static int intervento_firmato_txt = 0x7f080108;
        public static int intervento_id_txt = 0x7f080109;
        public static int intervento_numerorapportino_txt = 0x7f08010a;
        public static int intervento_row = 0x7f08010b;
        public static int intervento_sede_txt = 0x7f08010c;
        public static int lblChiamataCliente = 0x7f080115;
        public static int lblChiamataTicket = 0x7f080116;
        public static int lblCliente = 0x7f080117;
        public static int lblData = 0x7f080118;
        public static int lblDescrizione = 0x7f080119;
        public static int lblFine = 0x7f08011a;
        public static int lblFirmaCommittente = 0x7f08011b;
        public static int lblInizio = 0x7f08011c;
        public static int lblLavori = 0x7f08011d;
        public static int lblMateriali = 0x7f08011e;
        public static int lblNote = 0x7f08011f;
        public static int lblPdv = 0x7f080120;
        public static int lblRapportinoNumero = 0x7f080121;
        public static int lblRettangoloFirma = 0x7f080122;
        public static int lblRichiedente = 0x7f080123;
        public static int lblSede = 0x7f080124;
        public static int lblSquadra = 0x7f080125;
        public static int lblStato = 0x7f080126;
        public static int lblTecnico = 0x7f080127;
        public static int lblTicket = 0x7f080128;
        public static int lblTipo = 0x7f080129;
        public static int main = 0x7f080132;
        public static int mainLayout = 0x7f080133;
        public static int mainScroll = 0x7f080134;
        public static int olitecna_logo_bn = 0x7f080181;
        public static int pdfView = 0x7f080190;
        public static int recyclerViewAttivita = 0x7f08019b;
        public static int recyclerViewInterventi = 0x7f08019c;
        public static int save_button = 0x7f0801a5;
        public static int searchViewInterventi = 0x7f0801b0;
        public static int signature_pad = 0x7f0801c4;
        public static int signature_pad_container = 0x7f0801c5;
        public static int signature_pad_description = 0x7f0801c6;
        public static int textClock = 0x7f0801fc;
        public static int textView = 0x7f080202;
        public static int txtCliente = 0x7f08021c;
        public static int txtData = 0x7f08021d;
        public static int txtDataRapportino = 0x7f08021e;
        public static int txtDescrizione = 0x7f08021f;
        public static int txtFineT1 = 0x7f080220;
        public static int txtFineT2 = 0x7f080221;
        public static int txtFineT3 = 0x7f080222;
        public static int txtFineT4 = 0x7f080223;
        public static int txtFineT5 = 0x7f080224;
        public static int txtFirmatario = 0x7f080225;
        public static int txtIdImpianto = 0x7f080226;
        public static int txtInizioT1 = 0x7f080227;
        public static int txtInizioT2 = 0x7f080228;
        public static int txtInizioT3 = 0x7f080229;
        public static int txtInizioT4 = 0x7f08022a;
        public static int txtInizioT5 = 0x7f08022b;
        public static int txtLavoriEseguiti = 0x7f08022c;
        public static int txtMateriali = 0x7f08022d;
        public static int txtNote = 0x7f08022e;
        public static int txtPassword = 0x7f08022f;
        public static int txtPdv = 0x7f080230;
        public static int txtRapportinoNumero = 0x7f080231;
        public static int txtRichiedente = 0x7f080232;
        public static int txtTicket = 0x7f080233;
        public static int txtTipo = 0x7f080234;
        public static int txtVersione = 0x7f080235;

        private id() {}
    }

    public static final class layout {
        public static int activity_intervento = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_master_chiamate = 0x7f0b001e;
        public static int activity_master_interventi = 0x7f0b001f;
        public static int activity_nuova_chiamata = 0x7f0b0020;
        public static int activity_pdfviewer = 0x7f0b0021;
        public static int activity_sign = 0x7f0b0022;
        public static int attivita_row = 0x7f0b0023;
        public static int intervento_row = 0x7f0b0036;
        public static int wraptext_listview = 0x7f0b0087;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_foreground = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;

        private mipmap() {}
    }

    public static final class string {
        public static int action_sign_in = 0x7f0e001b;
        public static int action_sign_in_short = 0x7f0e001c;
        public static int app_name = 0x7f0e001e;
        public static int invalid_password = 0x7f0e0034;
        public static int invalid_username = 0x7f0e0035;
        public static int login_failed = 0x7f0e0037;
        public static int prompt_email = 0x7f0e008e;
        public static int prompt_password = 0x7f0e008f;
        public static int title_activity_login = 0x7f0e0092;
        public static int welcome = 0x7f0e0093;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_OSS = 0x7f0f0073;
        public static int Theme_OSS = 0x7f0f0243;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f110000;
        public static int data_extraction_rules = 0x7f110001;
        public static int file_paths = 0x7f110002;

        private xml() {}
    }

    private R() {}
}
