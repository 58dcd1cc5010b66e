/*
 * Maps a numeric text id to a user-facing string in the language held in the static field
 * LanguageSettings.language, which getString reads afresh on every call. An outer switch on that
 * value picks one of four translated blocks: English, German, French and Spanish, judging by their
 * text. Each block's inner switch returns its string directly. An id that a block does not return,
 * and any language value without a block, drops through to a second switch. That switch returns a
 * language's own name for ids 12 to 20 and an empty string for everything else, so the method
 * never returns null.
 */
package unnamed;

/**
 * Has no fields and no state; every text is a literal inside getString. Adding a string means
 * giving it the same id in each language block that should show it. A text that must read the same
 * in every language goes in the trailing switch instead.
 */
public final class LocalizedStrings {
   /**
    * Ids 0 to 11, 21 to 51 and 53 to 101 are looked up in the block of the current language, while
    * ids 12 to 20 exist only in the trailing switch. For example, language 2 with id 5 returns
    * "Neues Spiel" from the German block. Language 2 with id 14 finds no German case, breaks out,
    * and returns "Deutsch". Language 3 with id 5 has no block at all, breaks at once and returns
    * "". Negative ids and ids above 101 reach the final default in every language.
    */
   public static String getString(int id) {
      // Read on each call and not cached here, so setting LanguageSettings.language changes the
      // text of the next call. Strings a caller fetched earlier stay in the old language until it
      // asks again.
      switch (LanguageSettings.language) {
         // Language code 0 returns English text. Its inner switch ends without a break, so an
         // unmatched id falls into the labels that follow.
         case 0:
            // The id gaps are deliberate in effect: 12 to 20 are absent here so that they reach
            // the shared language-name switch. 52 has no case in any block, so it always yields
            // "".
            switch (id) {
               case 0:
                  // Ids 0 to 11 are short menu labels and yes/no prompts. They are kept brief
                  // because menus show them as single lines, unlike the long help texts further
                  // down.
                  return "Press any key";
               case 1:
                  return "Enable Sound?";
               case 2:
                  return "Quit the game?";
               case 3:
                  return "More Games";
               case 4:
                  return "Resume";
               case 5:
                  return "New Game";
               case 6:
                  return "Options";
               case 7:
                  return "Help";
               case 8:
                  return "About Game";
               case 9:
                  return "Quit";
               case 10:
                  return "Sound";
               case 11:
                  return "Language";
               // A multi-line credits text: each \n escape starts a new line and each doubled \n
               // leaves a blank one. Whatever draws it must honour line breaks, or the text shows
               // as one long line.
               case 21:
                  return "My Little City 2\nVersion: 1.2\n\nDistributed by:\n© 2012 ACME PUBLISHING Ltd\nAll rights reserved\n\nExample Street 1\n12345 Sampletown\nGermany\n\nDeveloped by:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nSupport:\nsupport@publisher.example\nwww.publisher.example";
               // Shown before a new game replaces the saved one; the text warns that progress and
               // ranking are lost. It poses the question itself, so the caller only needs to add
               // confirm and cancel choices.
               case 22:
                  return "Warning! After starting a new game your current game progress and ranking will be lost.\n\nAre you sure you want to continue?";
               // Ids 23, 25 and 27 are short headings. Each is followed by the body text it
               // titles: 24 for the introduction, 26 for the first steps, 28 for the shop.
               case 23:
                  return "Introduction";
               case 24:
                  return "Create a city based on your own imagination! Build and decorate bars, shops, hotels, offices and apartments to watch your population skyrocket as you create the ultimate metropolis! \n\nHint: Sometimes all other buildings must be placed in order to unlock a specific one.";
               case 25:
                  return "First steps";
               case 26:
                  return "Welcome to your city!\n\nTo improve your city and your rank select the big construction slot at the top!";
               case 27:
                  return "Shop";
               case 28:
                  return "Boost your economy by building new businesses! Select an available building to buy it.\n\nTip: Buy more businesses to get slightly more time in the mini games.";
               // Bodies 28 to 31 describe businesses, public buildings, residential buildings and
               // recreational facilities. That is the same order as the category names 32 to 35,
               // so each body id is its category id minus 4, for example 29 and 33 for public
               // buildings.
               case 29:
                  return "If you construct public buildings, you can increase the quality of life of your inhabitants!\n\nTip: A higher quality of life increases the chance to get higher jokers in the mini game!";
               case 30:
                  return "Build new residential buildings to raise the number of your inhabitants. \nTip: A higher population increases the chance to get more materials of the same kind in the mini game!";
               case 31:
                  return "To make your city more appealing to your population you can buy here different recreational facilities. \n\nTip: recreational facilities give extra points to climb up the global ranking even faster!";
               case 32:
                  return "Businesses";
               case 33:
                  return "Public buildings";
               case 34:
                  return "Residential buildings";
               case 35:
                  return "Recreational facilities";
               // Heading for the mini-game help; 37 and 38 below are its two body variants.
               case 36:
                  return "Mini Game";
               case 37:
                  return "Switch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.";
               // Holds the exact text of 37 followed by one more paragraph about losing a life
               // when time runs out. A caller choosing between them picks whether that warning is
               // shown.
               case 38:
                  return "Switch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.\n\nIf the time runs out you will lose a life, but don't worry though as you can always get more lives!";
               case 39:
                  return "Welcome to your city!";
               case 40:
                  return "Volume";
               // Explains the worldwide rank shown at the top of the screen. The short label for
               // that rank is the last id, 101.
               case 41:
                  return "At the top you can see your worldwide rank. Build more constructions to climb up the ranking and try to become Nr.1!";
               case 42:
                  return "Exit to the city";
               case 43:
                  return "Quit to Main menu";
               // Menu label for leaving to the main menu, next to the two city-exit labels 42 and
               // 44.
               case 44:
                  return "Exit to the city";
               // Returns the same text as id 42, here and in every other language block, so either
               // id gives identical output.
               case 45:
                  return "Do you really want to quit the mini game?";
               // 45 asks only for confirmation, while 46 adds that a life and the progress will be
               // lost. The two differ only in that added penalty sentence.
               case 46:
                  return "Do you really want to quit the mini game? You will lose 1 life and your progress will be lost!";
               // Bare time-out message; in this block id 93 starts with this exact sentence and
               // then adds the remaining-lives line.
               case 47:
                  return "Uh oh, time's up! You lose!";
               case 48:
                  return "Success!\n\nAll building jewels collected!";
               // Ends with a colon because it labels the jewels still to be collected; the items
               // themselves are not part of this string.
               case 49:
                  return "Collect:";
               case 50:
                  return "Controls";
               // Describes both touch input and key input, naming keys 2, 4, 6 and 8 for moving
               // and 5 for selecting.
               case 51:
                  return "If your device has a touch screen then use it to interact. If not use left, right, up, down, fire and soft keys. Alternatively you can use 2, 4, 6, 8 keys to navigate and 5 to execute";
               // Id 52 has no case in this or any other block, so getString(52) always reaches the
               // final default and returns "".
               case 53:
                  return "Get ready to start building the number one metropolis in the world and compete with players from around the world!";
               // Closing message for reaching rank 1, with a \n\n gap between the heading word and
               // the sentence.
               case 54:
                  return "Congratulations!\n\nYou created booming metropolis and became number 1 in the ranking. Awesome!";
               // 55 and 56 share an opening sentence and a closing line that asks for the jewels
               // of the first building. Between them, 55 embeds the full text of 38, while 56
               // embeds only that of 37. This mirrors the choice between 38 and 37, with or
               // without the lives warning.
               case 55:
                  return "Here you can collect your cities resources to construct new buildings.\n\nSwitch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.\n\nIf the time runs out you will lose a life, but don't worry though as you can always get more lives!\n\nHere is what you need to do to build your first building:";
               case 56:
                  return "Here you can collect your cities resources to construct new buildings.\n\nSwitch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar. \nHere is what you need to do to build your first building:";
               // Ids 57 to 92 are building and plot names, one id each. Ids 57, 67, 75 and 84 each
               // name a kind of bare land, and the ids after each of them name buildings or
               // facilities.
               case 57:
                  return "Precious Building Land";
               case 58:
                  return "Storage Area";
               case 59:
                  return "Newspaper kiosk";
               case 60:
                  return "Fishing shop";
               case 61:
                  return "Small pet shop";
               case 62:
                  return "Ice cream Shop";
               case 63:
                  return "Classy Restaurant";
               case 64:
                  return "Shopping Mall";
               case 65:
                  return "Large Concern";
               case 66:
                  return "Leisure place";
               case 67:
                  return "Wasteland";
               case 68:
                  return "Job center";
               case 69:
                  return "Medical practice";
               case 70:
                  return "Medical centre";
               case 71:
                  return "Modern hospital";
               case 72:
                  return "House of culture";
               case 73:
                  return "Boarding school";
               case 74:
                  return "Research institute";
               case 75:
                  return "Plain land";
               case 76:
                  return "Disposal yard";
               case 77:
                  return "Cabin";
               case 78:
                  return "Bungalow";
               case 79:
                  return "One-family home";
               case 80:
                  return "Extended family home";
               case 81:
                  return "Multi-family house";
               case 82:
                  return "Apartment building";
               case 83:
                  return "Luxury apartments";
               case 84:
                  return "Badlands";
               case 85:
                  return "Park area";
               case 86:
                  return "Park";
               case 87:
                  return "Urban park";
               case 88:
                  return "Greenway";
               case 89:
                  return "Recreational area";
               case 90:
                  return "Parish hall";
               case 91:
                  return "City stage";
               case 92:
                  return "Multi-functional stadium";
               // Contains the marker _LIFES_, which this method returns as written. The caller
               // must replace it before display; a caller that puts 2 there would show "You have 2
               // lives left". Ids 94, 95, 96 and 100 carry the same marker.
               case 93:
                  return "Uh oh, time's up! You lose!\n\nYou have _LIFES_ lives left. Don't give up and try again!";
               // In this block, and in the German and French ones, 95 is 94 with a "for only
               // _PRICE_" phrase added. A second marker must then be replaced, with the price
               // text.
               case 94:
                  return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now!";
               case 95:
                  return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now for only _PRICE_!";
               case 96:
                  return "Cool, you have _LIFES_ more lives to continue building your city and to become the rank leader!";
               // Ids 97 to 99 are status lines for sending an SMS: sent, failed and in progress.
               case 97:
                  return "SMS sent";
               case 98:
                  return "Failed to send SMS";
               case 99:
                  return "Sending sms...";
               // Uses both _LIFES_ and _PRICE_; each \" escape puts a literal double quote around
               // OK in the returned text.
               case 100:
                  return "Please confirm and press \"OK\" that you would like to get _LIFES_ more lives to continue building your little city. Try to become rank number 1 and refill your lives now for only _PRICE_?";
               // The highest id any block handles; every larger id falls through to the
               // empty-string default.
               case 101:
                  return "Worldwide rank";
            }
         // Reached two ways. Language codes 1, 3 and 4, and any code with no case, jump here
         // directly. An id the English block lacks also falls through into these labels, since
         // that inner switch has no break after it. Both paths end at the break below and go on to
         // the language-name switch. So language 3 with id 5 returns "", while language 0 with id
         // 12 returns "English".
         case 1:
         case 3:
         case 4:
         // Although default sits mid-switch, Java still matches codes 2, 5 and 6 to their own
         // labels first. Its position only matters for the fall-through described above.
         default:
            // Leaves the outer switch for the language-name switch; no block text is returned on
            // this path.
            break;
         // Language code 2 returns German text and handles the same ids as the English block. An
         // id with no case here reaches the break after the block.
         case 2:
            switch (id) {
               case 0:
                  // This and the other non-ASCII literals (umlauts, accents, ©, Cyrillic, Chinese)
                  // are stored as characters in the source. The compiler must therefore read the
                  // file in the encoding it was saved in, or the returned strings change.
                  return "Beliebige Taste drücken";
               case 1:
                  return "Ton einschalten?";
               case 2:
                  return "Wirklich beenden?";
               case 3:
                  return "Mehr Spiele";
               case 4:
                  return "Weiter";
               case 5:
                  return "Neues Spiel";
               case 6:
                  return "Optionen";
               case 7:
                  return "Hilfe";
               case 8:
                  return "Impressum";
               case 9:
                  return "Beenden";
               case 10:
                  return "Ton";
               case 11:
                  return "Sprache auswählen";
               // Same line layout as the English credits, with the labels translated; only the
               // text between the \n escapes differs.
               case 21:
                  return "My Little City 2\nVersion: 1.2\n\nVertrieb durch:\n© 2012 ACME PUBLISHING Ltd\nAll rights reserved\n\nExample Street 1\n12345 Sampletown\nGermany\n\nEntwickelt von:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nFragen oder Probleme?\nsupport@publisher.example\nwww.publisher.example";
               case 22:
                  return "Achtung! Wenn du ein neues Spiel startest, werden dein aktueller Spielstand und dein Rang überschrieben!\n\nMöchtest du wirklich fortfahren?";
               case 23:
                  return "Einführung";
               case 24:
                  return "Erschaffe die Stadt deiner Träume, basierend auf deiner eigenen Vorstellungskraft! Erbaue und dekoriere Bars, Einkaufsläden, Hotels, Büros und Wohngebäude und erlebe wie deine Stadt aus allen Nähten platzt und zur ultimativen Metropole aufsteigt! \nHinweis: Manchmal sind neue Gebäude im jeweiligen Level erst verfügbar, nachdem du alle anderen Gegenstände im Level gekauft hast.";
               case 25:
                  return "Erste Schritte";
               case 26:
                  return "Willkommen in deiner Stadt!\n\nVerbessere deine Stadt und deinen Rang, indem du ein Gebäude baust. Wähle dazu den großen Bauplatz oben aus!";
               case 27:
                  return "Shop";
               case 28:
                  return "Kurbel die Wirtschaft deiner Stadt an, indem du deine Geschäfte ausbaust! Wähle ein verfügbares Gebäude aus um es zu kaufen.\n\nTipp: Bessere Geschäfte verschaffen dir ein wenig mehr Zeit im Minispiel!";
               case 29:
                  return "Durch öffentliche Gebäude kannst du die Lebensqualität deiner Einwohner immer weiter verbessern!\n\nTipp: Eine höhere Lebensqualität erhöht die Chance auf stärkere Joker im Minispiel!";
               case 30:
                  return "Erhöhe die Einwohnerzahl deiner Stadt indem du Größere Wohngebäude baust! \nTipp: Eine größere Bevölkerung erhöht die Chance, mehr gleiche Materialien im Minispiel zu bekommen!";
               case 31:
                  return "Erhöhe die Zufriedenheit deiner Bevölkerung mit besseren Freizeitmöglichkeiten!\n\nTipp: Zusätzliche Freizeitmöglichkeiten geben dir weitere Extrapunkte im Ranking!";
               case 32:
                  return "Geschäfte";
               case 33:
                  return "Öffentliche Gebäude";
               case 34:
                  return "Wohngebäude";
               case 35:
                  return "Freizeitmöglichkeiten";
               case 36:
                  return "Minispiel";
               case 37:
                  return "Ordne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für ein Gebäude kannst du oberhalb des Spielfeldes ablesen.";
               case 38:
                  return "Ordne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für ein Gebäude kannst du oberhalb des Spielfeldes ablesen.\n\n\nLäuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!";
               case 39:
                  return "Willkommen in deiner Stadt!";
               case 40:
                  return "Lautstärke";
               case 41:
                  return "Am oberen Rand des Bildschirms siehst du deinen weltweiten Rang. Baue mehr Gebäude, um im Rang zu steigen und die Nr. 1 zu werden!";
               case 42:
                  return "Zurück zur Stadt";
               case 43:
                  return "Zum Hauptmenü";
               case 44:
                  return "Zurück zur Stadt";
               case 45:
                  return "Willst du das Minispiel wirklich beenden?";
               // Same meaning as English 46, but the question comes after the penalty sentence,
               // separated by a blank line.
               case 46:
                  return "Wenn du das Minispiel beendest, verlierst du 1 Leben und dein Fortschritt wird zurückgesetzt!\n\nWirklich beenden?";
               case 47:
                  return "Uh oh, Zeit vorbei! Leider verloren!";
               case 48:
                  return "Gewonnen!\n\nAlle erforderlichen Juwelen wurden eingesammelt!";
               case 49:
                  return "Sammle:";
               case 50:
                  return "Steuerung";
               // German controls help with the same key mapping as English: 2, 4, 6 and 8 for
               // moving, 5 for selecting.
               case 51:
                  return "Falls ihr Handy einen Touchscreen besitzt, dann benutzen sie diesen zur Interaktion. Verwenden sie ansonsten die Tasten Links, Rechts, Oben, Unten, Eingabe sowie die Softkeys. Alternativ können sie die Tasten, 2,4,6 und 8 zur Navigation und die Taste 5 zur Eingabe verwenden.";
               case 53:
                  return "Nimm die Herausforderung an und werde die weltweite Nummer 1!";
               case 54:
                  return "Glückwunsch!\n\nDu hast deine Stadt komplett ausgebaut und bist nun die weltweite Nummer 1! Großartig!";
               case 55:
                  return "Hier kannst du Juwelen für deine neuen Gebäude sammeln.\n\nOrdne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für ein Gebäude kannst du oberhalb des Spielfeldes ablesen.\n\nLäuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!\n\nSammle folgende Juwelen um dein erstes Gebäude zu bauen:";
               case 56:
                  return "Hier kannst du Juwelen für deine neuen Gebäude sammeln.\n\nOrdne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für ein Gebäude kannst du oberhalb des Spielfeldes ablesen.\n\nSammle folgende Juwelen um dein erstes Gebäude zu bauen:";
               case 57:
                  return "Kostbares Bauland";
               case 58:
                  return "Lagerfläche";
               case 59:
                  return "Zeitungskiosk";
               case 60:
                  return "Angelgeschäft";
               case 61:
                  return "Kleintiergeschäft";
               case 62:
                  return "Große Eisdiele";
               case 63:
                  return "Edelrestaurant";
               case 64:
                  return "Einkaufscenter";
               case 65:
                  return "Großbetrieb";
               case 66:
                  return "Freizeittreffpunkt";
               case 67:
                  return "Brachland";
               case 68:
                  return "Job Center";
               case 69:
                  return "Arztpraxis";
               case 70:
                  return "Ärztehaus";
               case 71:
                  return "Modernes Krankenhaus";
               case 72:
                  return "Kulturhaus";
               case 73:
                  return "Internat";
               case 74:
                  return "Forschungsinstitut";
               case 75:
                  return "Flachland";
               case 76:
                  return "Schutt Deponie";
               case 77:
                  return "Blockhütte";
               case 78:
                  return "Bungalow";
               case 79:
                  return "Einfamilienhaus";
               case 80:
                  return "Generationenhaus";
               case 81:
                  return "Mehrfamilienhaus";
               case 82:
                  return "Apartmentgebäude";
               case 83:
                  return "Luxuswohnungen";
               case 84:
                  return "Ödland";
               case 85:
                  return "Grünfläche";
               case 86:
                  return "Park";
               case 87:
                  return "Stadtpark";
               case 88:
                  return "Parkanlage";
               case 89:
                  return "Naherholungsgebiet";
               case 90:
                  return "Gemeindehaus";
               case 91:
                  return "Stadtbühne";
               case 92:
                  return "Mehrzweckstadion";
               case 93:
                  return "Verloren, die Zeit ist vorbei!\n\nDu hast _LIFES_ Leben übrig. Gib nicht auf und versuche es noch einmal!";
               case 94:
                  return "Mist, das war dein letztes Leben! Gib nicht auf und hole dir jetzt _LIFES_ weitere Leben!";
               case 95:
                  return "Mist, das war dein letztes Leben! Gib nicht auf und hole dir jetzt _LIFES_ weitere Leben für nur _PRICE_!";
               case 96:
                  return "Cool, du hast _LIFES_ weitere Leben erhalten, um deine Stadt weiter auszubauen!";
               case 97:
                  return "SMS geschickt";
               case 98:
                  return "Fehler beim Senden der SMS";
               case 99:
                  return "SMS wird gesendet.";
               // Carries both markers; callers that substitute _LIFES_ and _PRICE_ for English
               // must do the same here, since marker names are not translated.
               case 100:
                  return "Bitte bestätige und drücke \"OK“, um _LIFES_ weitere Leben zu erhalten und deine Stadt weiter auszubauen. Werde die Nummer 1 und hol dir mehr Leben für nur _PRICE_!";
               case 101:
                  return "Weltweiter Rang";
            }
            // Sends an id the German block lacks straight to the language-name switch. Without it,
            // control would fall into the French block below and run its inner switch on the same
            // id first.
            break;
         // Language code 5 returns French text and covers the same ids as English and German.
         case 5:
            switch (id) {
               case 0:
                  return "Appuyer sur une touche";
               case 1:
                  return "Activer le son?";
               case 2:
                  return "Quitter le jeu?";
               case 3:
                  return "Plus de jeux";
               case 4:
                  return "Reprendre";
               case 5:
                  return "Nouveau jeu";
               case 6:
                  return "Options";
               case 7:
                  return "Aide";
               case 8:
                  return "A propos de";
               case 9:
                  return "Quitter";
               case 10:
                  return "Son";
               case 11:
                  return "Langue";
               // Unlike the English and German credits, the game title here is translated as well.
               case 21:
                  return "Ma petite ville 2\nVersion: 1.2\nDistribué par:\n© 2012 ACME PUBLISHING Ltd\nAll rights reserved\n\nExample Street 1\n12345 Sampletown\nAllemagne\n\nDéveloppé par:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nSupport:\nsupport@publisher.example\nwww.publisher.example";
               case 22:
                  return "Attention! En recomaçant une nouvelle partie, votre progression et votre classement seront supprimés.\nEtes-vous sûr de vouloir continuer?";
               case 23:
                  return "Introduction";
               case 24:
                  return "Créez une ville basée sur votre propre imagination! Construisez et décorez les bars, magasins, hôtels, bureaux et appartements et regardez votre population monter en flèche alors que vous êtes en train de créer la métropole ultime!\n\nAstuce: Il faut parfois placer certains bâtiments d'une certaine manière pour pouvoir en débloquer de nouveaux.";
               case 25:
                  return "Premiers pas";
               case 26:
                  return "Bienvenue dans votre ville!\n\nPour développer votre ville et votre classement, rendez-vous dans l'espace de construction en haut de l'écran!";
               case 27:
                  return "Magasin";
               case 28:
                  return "Développez l'économie de votre ville en construisant plus de sociétés! Sélectionnez les bâtiments disponibles pour les acheter.\n\nConseil: Essayez d'acheter plus de sociétés pour gagner du temps pendant les mini-jeux.";
               case 29:
                  return "Ici, vous pouvez construire des bâtiments publics et accroître la qualité de vie de votre ville!\n\nConseil: De meilleurs bâtiments accroissent la probabilité d'obtenir des jokers dans le jeu.";
               case 30:
                  return "Pour attirer des habitants dans votre ville, construisez des zones résidentielles.\n\nConseil: Une population plus grande augmente la probabilité d'obtenir des matériaux identiques lors de mini-jeux!";
               case 31:
                  return "Pour rendre votre ville plus intéressante, vous pouvez acheter des zones de loisir.\n\nConseil: Les zones de loisirs donnent des points supplémentaires pour progresser plus rapidement dans le jeu.";
               case 32:
                  return "Entreprises";
               case 33:
                  return "Bâtiments publics";
               case 34:
                  return "Zones résidentielles";
               case 35:
                  return "Zones de loisirs";
               case 36:
                  return "Mini-jeu";
               case 37:
                  return "Déplacez les orbes pour former une ligne d'au moins 3 orbes du même type. Vous pouvez vérifier les matériaux nécessaires restants dans la barre en haut.";
               // As in English, 38 is the text of 37 plus a paragraph on losing lives when time
               // runs out.
               case 38:
                  return "Déplacez les orbes pour former une ligne d'au moins 3 orbes du même type. Vous pouvez vérifier les matériaux nécessaires restants dans la barre en haut.\n\nSi le temps est complètement écoulé, vous perdrez des points de vie, mais pas de soucis, vous pourrez toujours les regagner plus tard.";
               case 39:
                  return "Bienvenue dans votre ville!";
               case 40:
                  return "Volume";
               case 41:
                  return "Vous pouvez voir votre classement mondial en haut de l'écran. Construisez plus de bâtiments pour progresser et devenir le nouveau numéro 1.";
               case 42:
                  return "Retour à la ville";
               case 43:
                  return "Quitter et revenir au menu principal";
               case 44:
                  return "Retour à la ville";
               case 45:
                  return "Souhaitez-vous vraiment quitter le mini-jeu?";
               case 46:
                  return "Souhaitez-vous vraiment quitter le mini-jeu? Vous perdrez 1 vie et votre progression sera perdue!";
               case 47:
                  return "Perdu! Le temps est écoulé! Vous avez perdu!";
               case 48:
                  return "Réussi!\n\nTous les matériaux de construction sont réunis!";
               case 49:
                  return "Ramassez:";
               case 50:
                  return "Commandes";
               case 51:
                  return "Si votre téléphone est tactile, servez-vous de l'écran pour interagir. Si ce n'est pas le cas, utilisez les touches gauche, droite, haut, bas, Action ainsi que les touches dynamiques. Sinon, vous pouvez utiliser les touches 2, 4, 6, 8 pour la navigation et 5 pour confirmer.";
               case 53:
                  return "Préparez-vous à construire la plus grande métropole du monde et affrontez des concurrents du monde entier !";
               case 54:
                  return "Félicitations!\n\nVous avez développé votre vill, qui est devenue la plus grande métropole du monde. Génial!";
               case 55:
                  return "Collectez les ressources nécessaires à la construction de votre ville.\n\nDéplacez les orbes pour former une ligne d'au moins 3 orbes du même type. Vous pouvez vérifier les matériaux nécessaires restants dans la barre en haut.\n\nSi le temps est complètement écoulé, vous perdrez des points de vie, mais pas de soucis, vous pourrez toujours les regagner plus tard.\n\nVoilà ce dont vous aurez besoin pour construire votre premier bâtiment...";
               case 56:
                  return "Collectez les ressources nécessaires à la construction de votre ville.\n\nDéplacez les orbes pour former une ligne d'au moins 3 orbes du même type. Vous pouvez vérifier les matériaux nécessaires restants dans la barre en haut.\n\nVoila ce dont vous aurez besoin pour construire votre premier bâtiment...";
               case 57:
                  return "Terrain de grande valeur";
               case 58:
                  return "Zone de stockage";
               case 59:
                  return "Kiosque à journaux";
               case 60:
                  return "Magasin de poissons";
               case 61:
                  return "Petite animalerie";
               case 62:
                  return "Glacier";
               case 63:
                  return "Restaurant chic";
               case 64:
                  return "Galerie commerciale";
               case 65:
                  return "Grande entreprise";
               case 66:
                  return "Zone de relaxation";
               case 67:
                  return "Terrain vague";
               case 68:
                  return "Centre d'emploi";
               case 69:
                  return "Médecine générale";
               case 70:
                  return "Centre médical";
               case 71:
                  return "Hôpital moderne";
               case 72:
                  return "Maison de la culture";
               case 73:
                  return "Pensionnat";
               case 74:
                  return "Centre de recherche";
               case 75:
                  return "Zone inondable";
               case 76:
                  return "Décharge";
               case 77:
                  return "Cabine";
               case 78:
                  return "Bungalow";
               case 79:
                  return "Maison familiale";
               case 80:
                  return "Grande maison familiale";
               case 81:
                  return "Maison multi-familiale";
               case 82:
                  return "Complexe d'appartements";
               case 83:
                  return "Appartements luxueux";
               case 84:
                  return "Badlands";
               case 85:
                  return "Centre de parcs";
               case 86:
                  return "Parc";
               case 87:
                  return "Parc urbain";
               case 88:
                  return "Voie verte";
               case 89:
                  return "Zone de loisirs";
               case 90:
                  return "Paroisse";
               case 91:
                  return "Ville-étape";
               case 92:
                  return "Stade";
               // Contains _LIFES_ like English 93, so the same substitution applies to this text.
               case 93:
                  return "Hoho, le temps est écoulé! Vous avez perdu!\n\nVous avez encore _LIFES_ Ne vous découragez pas et réessayez!";
               case 94:
                  return "Oh non! Vous n'avez plus de vies. Obtenez plus de _LIFES_ vies!";
               case 95:
                  return "Oh non! Vous n'avez plus de vies. Obtenez plus de _LIFES_ vies pour seulement _PRICE_!";
               case 96:
                  return "Cool, vous avez_LIFES_ vies en plus pour continuer à construire votre ville et devenir le numéro 1.";
               case 97:
                  return "SMS envoyé";
               case 98:
                  return "Echec de l'envoi du SMS";
               case 99:
                  return "Envoi SMS...";
               case 100:
                  return "Confirmez en appuyant sur OK que vous souhaitez avoir _LIFES_ en plus et ainsi pouvoir continuer à construire votre ville. Essayez de devenir le numéro 1 et rechargez votre nombre de vie pour seulement _PRICE_?";
               case 101:
                  return "Classement mondial";
            }
            // Keeps an unmatched French id from falling into the Spanish block; it goes straight
            // to the language-name switch.
            break;
         // Language code 6 returns Spanish text. As the last case, it needs no break: when its
         // inner switch matches nothing, control simply leaves the outer switch.
         case 6:
            switch (id) {
               case 0:
                  return "Saltar";
               case 1:
                  return "Poner sonido?";
               case 2:
                  return "Salir del juego?";
               case 3:
                  return "Más juegos";
               case 4:
                  return "Reanudar";
               case 5:
                  return "Nueva partida";
               case 6:
                  return "Opciones";
               case 7:
                  return "Ayuda";
               case 8:
                  return "Acerca de";
               case 9:
                  return "Salir";
               case 10:
                  return "Sonido";
               case 11:
                  return "Idioma";
               case 21:
                  return "Mi pequeña Ciudad 2\nVersion: 1.2\n\nDistribuido por:\n© 2012 ACME PUBLISHING Ltd\nAll rights reserved\n\nExample Street 1\n12345 Sampletown\nAlemania\n\nDesarrollado por:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nProblemas o Preguntas?\nsupport@publisher.example\nwww.publisher.example";
               case 22:
                  return "¡Atención! Si usted comienza un nuevo juego, información sobre el juego en curso y el ranking se perderán.\n\n¿Está seguro que desea continuar?";
               case 23:
                  return "Intriducción";
               case 24:
                  return "Crea una ciudad basada en tu propia imaginación! Construye y decora bares, tiendas, hoteles, oficinas y apartamentos. para ver tu población crecer como un cohete crea la metrópolis por excelencia!\n\nSugerencia: A veces, todos los demás edificios deben ser colocados con el fin de desbloquear una específica.";
               case 26:
                  return "Bienvenido a la ciudad! \nPara mejorar tu ciudad y tu rango debes seleccionar la ranura de grandes construcciónes en la parte superior!";
               case 28:
                  return "Aumente su economía mediante la creación de nuevos negocios! Seleccione un edificio disponible para comprarlo.\n\nSugerencia: Compre más empresas para conseguir algo más de tiempo en los mini juegos.";
               case 29:
                  return "Si construye edificios públicos, puedes aumentar la calidad de vida de tus habitantes!\n\nSugerencia: Una mejor calidad de vida aumenta la probabilidad de obtener mayores bromistas en el mini juego!";
               case 30:
                  return "Construir nuevos edificios de viviendas para aumentar el número de sus habitantes.\nConsejo: Una población mayor aumenta la posibilidad de conseguir más materiales de la misma naturaleza en el mini juego!";
               case 31:
                  return "Para hacer que tu ciudad sea más atractiva para la población que usted puede comprar diferentes instalaciones de ocio aquí.\n\nSugerencia: las instalaciones recreativas dan puntos extra para subir el ranking mundial aún más rápido!";
               case 32:
                  return "Empresas";
               case 33:
                  return "Edificios públicos";
               case 34:
                  return "Edificios residenciales";
               case 35:
                  return "Instalaciones de ocio";
               case 36:
                  return "Mini Juego";
               case 37:
                  return "Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Usted puede revisar las joyas restantes necesarios en la barra superior.";
               case 38:
                  return "Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Usted puede revisar las joyas restantes necesarios en la barra superior.\n\nSi el tiempo se agote, perderá una vida, pero no te preocupes, como siempre se puede obtener más vidas!";
               case 39:
                  return "Bienvenido a tú ciudad!";
               case 40:
                  return "Volumen";
               case 41:
                  return "En la parte superior puedes ver tu ranking mundial. Construye mas para aumentar este ranking y trata de ser el número 1!";
               case 42:
                  return "Salir de la ciudad";
               case 43:
                  return "Salir al menú principal";
               case 44:
                  return "Salir de la ciudad";
               // Returns the same text as id 2 of this block, so the quit-game and quit-mini-game
               // prompts read alike in Spanish.
               case 45:
                  return "Salir del juego?";
               // Unlike English 46, the penalty sentence comes first and the question repeats 45
               // after a blank line.
               case 46:
                  return "Si sales del mini juego perderás una vida y pierdes tu pogreso!\n\nSalir del juego?";
               case 47:
                  return "Uh oh, tEl tiempo terminó, has perdido!";
               case 48:
                  return "Logrado! Has obtenido todos los materiales de construcción!";
               case 49:
                  return "Colectado:";
               case 50:
                  return "Mando";
               // Spanish controls help naming keys 2, 4, 6 and 8 for moving and 5 for accepting.
               case 51:
                  return "Si su dispositove es táctil, por favor utilice la pantalla para el uso del juego. De lo contrario utilice las teclas 2, 4, 6 y 8 para la navegación y la tecla 5 para aceptar. El Joystick puede ser también utilizado.";
               case 53:
                  return "Alistate para construir la metropolis más grande del mundo y compite con jugadores de todo el mundo!";
               case 54:
                  return "¡Enhorabuena!\n\nHas desarrollado la ciudad completamente y eres el número uno. Fantastico!";
               case 55:
                  return "Aquí puede obtener los recursos de las ciudades para construir nuevos edificios.\n\nCambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Usted puede revisar las joyas restantes necesarios en la barra superior.\n\nSi el tiempo se agote, perderá una vida, pero no te preocupes, como siempre se puede obtener más vidas!\n\nEsto es lo que tiene que hacer para construir su primer edificio:";
               case 56:
                  return "Aquí puede obtener los recursos de las ciudades para construir nuevos edificios.\n\nCambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Usted puede revisar las joyas restantes necesarios en la barra superior.\nEsto es lo que tiene que hacer para construir su primer edificio:";
               case 57:
                  return "Precioso terreno de construccion";
               case 58:
                  return "área de almacenamiento";
               case 59:
                  return "quiosco";
               case 60:
                  return "Tienda de peces";
               case 61:
                  return "Pequeña tienda de mascotas";
               case 62:
                  return "Tienda de helados";
               case 63:
                  return "restaurante con clase";
               case 64:
                  return "centro comercial";
               case 65:
                  return "preocupación grande";
               case 66:
                  return "Lugar de ocio";
               case 67:
                  return "baldío";
               case 68:
                  return "centro de Trabajo";
               case 69:
                  return "La práctica médica";
               case 70:
                  return "centro Médico";
               case 71:
                  return "hospital moderno";
               case 72:
                  return "Casa de la Cultura";
               case 73:
                  return "internado";
               case 74:
                  return "instituto de Investigación";
               case 75:
                  return "terreno plano";
               case 76:
                  return "Eliminación de jardín";
               case 77:
                  return "cabina";
               case 78:
                  return "bungalow";
               case 79:
                  return "Una vivienda unifamiliar";
               case 80:
                  return "Casa de la familia extendida";
               case 81:
                  return "Multi-casa de familia";
               case 82:
                  return "edificio de viviendas";
               case 83:
                  return "apartamentos de lujo";
               case 84:
                  return "páramos";
               case 85:
                  return "área del Parque";
               case 86:
                  return "parque";
               case 87:
                  return "parque urbano";
               case 88:
                  return "Vía Verde";
               case 89:
                  return "área recreativa";
               case 90:
                  return "salón Parroquial";
               case 91:
                  return "Etapa de la ciudad";
               case 92:
                  return "Multi-funcional estadio";
               // Contains _LIFES_ and needs the same substitution as the other blocks' id 93.
               case 93:
                  return "Oh no, el tiempo se acabó, has perdido!\n\nTu tienes _LIFES_ disponibles, no te rindas e intentalo otra vez!";
               case 94:
                  return "Oh no, ya no tienes vidas disponibles! Pero no te rindas y obtén _LIFES_ vidas más ahora!";
               case 95:
                  return "Oh no, ya no te quedan vidas disponibles! Pero no te rindas y obten _LIFES_ vidas más por sólo _PRICE_!";
               case 96:
                  return "Cool, tu tienes _LIFES_ más vidas para seguir contruyendo tu ciudad y llegar a ser el lider del ranking!";
               case 97:
                  return "SMS enviado";
               case 98:
                  return "Falla al enviar el SMS";
               case 99:
                  return "Enviando el sms...";
               case 100:
                  return "Porfavor confirma presionando \"OK\" que quieres obtener _LIFES_ más vidad para seguir construyendo tu ciudad. Trata de llegar al primer puesto del ranking y recarga tus vidas ahora por solo _PRICE_?";
               case 101:
                  return "Ranking Mundial";
            }
      }

      // language names, shown the same in every language
      switch (id) {
         // Ids 12 to 20 appear in no translated block, so every language reaches these cases for
         // them. For the four blocks shown, the name id equals the language code plus 12: 0 gives
         // 12 "English", 2 gives 14 "Deutsch", 5 gives 17 "Francais" and 6 gives 18 "Español".
         case 12:
            return "English";
         case 13:
            return "Polski";
         case 14:
            return "Deutsch";
         case 15:
            // Along with 19 and 20, this name is written in its own script, so a language list
            // shows the same text whatever language is selected.
            return "Русский";
         case 16:
            return "Italiano";
         case 17:
            return "Francais";
         case 18:
            return "Español";
         case 19:
            return "Čeština";
         case 20:
            return "简体中文";
         // The catch-all for every id not returned above. That covers negatives, 52, anything over
         // 101, and all ids except 12 to 20 for codes 1, 3, 4 or any code with no case. Returning
         // "" keeps the result non-null, so callers can measure or concatenate it without a null
         // check.
         default:
            return "";
      }
   }
}
